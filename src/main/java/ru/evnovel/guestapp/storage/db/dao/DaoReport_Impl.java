/*
 * Stores, updates, deletes and lists analytics report rows of table_reports as DBReport values
 * through Room's SQLite layer. The constructor builds three prepared-statement adapters that share
 * the given RoomDatabase, and each write method wraps one adapter call in its own transaction, so
 * a failing statement rolls back the whole call. Delete and update both find rows by report_time
 * alone, while insert replaces on conflict. Reads go through getAll, which returns a lazy Single
 * whose callable runs the query and maps every cursor row back into a DBReport. The event type is
 * converted between its enum and integer form with ReportTypeConverter in both directions.
 */
package ru.evnovel.guestapp.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.redmadrobot.evnovel.model.analytics.report.NWReport;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.evnovel.guestapp.model.db.DBReport;
import ru.evnovel.guestapp.model.db_converter.ReportTypeConverter;

@SuppressWarnings("unchecked")
public final class DaoReport_Impl implements DaoReport {

    /**
     * Database shared by all adapters and by getAll; it owns the transactions the write methods
     * open and close.
     */
    private final RoomDatabase __db;
    /**
     * Writes all eleven columns; the column order in its SQL must match bind positions 1 to 11
     * below.
     */
    private final EntityInsertionAdapter<DBReport> __insertionAdapterOfDBReport;
    /**
     * Removes rows by report_time only; the other fields of the passed DBReport play no part.
     */
    private final EntityDeletionOrUpdateAdapter<DBReport> __deletionAdapterOfDBReport;
    /**
     * Rewrites all eleven columns of the rows matched by report_time.
     */
    private final EntityDeletionOrUpdateAdapter<DBReport> __updateAdapterOfDBReport;

    /**
     * Creates the three adapters once per DAO, and every write method reuses them rather than
     * building SQL per call.
     */
    public DaoReport_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDBReport = new EntityInsertionAdapter<DBReport>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert that hits a unique or primary key conflict deletes
                // the old row and writes the new one instead of failing.
                return "INSERT OR REPLACE INTO `table_reports`(`report_event_type`,`report_time`,`report_error_text`,`report_organization_id`,`report_mobile_request_id`,`report_request`,`report_response`,`report_stack_info`,`report_error_code`,`report_duration`,`report_metric_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBReport value) {
                // The enum type is stored as an integer; intToReportType in getAll must reverse
                // this mapping, or reports read back carry a different type.
                stmt.bindLong(1, ReportTypeConverter.reportTypeToInt(value.getEventType()));
                // Time is a primitive long, so it needs no null branch, unlike the string columns
                // that follow.
                stmt.bindLong(2, value.getTime());
                // Each nullable string is bound as SQL NULL when absent instead of going through
                // bindString; the same pattern repeats for positions 3 through 11.
                if (value.getErrorText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getErrorText());
                }
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOrganizationId());
                }
                if (value.getMobileRequestId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMobileRequestId());
                }
                if (value.getServerRequest() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getServerRequest());
                }
                if (value.getServerResponse() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getServerResponse());
                }
                if (value.getStackInfo() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getStackInfo());
                }
                if (value.getErrorCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getErrorCode());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDuration());
                }
                if (value.getMetricName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMetricName());
                }
            }
        };
        this.__deletionAdapterOfDBReport = new EntityDeletionOrUpdateAdapter<DBReport>(__db) {
            @Override
            public String createQuery() {
                // Matching is by time alone: deleting a report with time 1000 removes every row
                // whose report_time is 1000, not only a row equal in all fields.
                return "DELETE FROM `table_reports` WHERE `report_time` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBReport value) {
                stmt.bindLong(1, value.getTime());
            }
        };
        this.__updateAdapterOfDBReport = new EntityDeletionOrUpdateAdapter<DBReport>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement and throw, which then
                // skips setTransactionSuccessful in update.
                return "UPDATE OR ABORT `table_reports` SET `report_event_type` = ?,`report_time` = ?,`report_error_text` = ?,`report_organization_id` = ?,`report_mobile_request_id` = ?,`report_request` = ?,`report_response` = ?,`report_stack_info` = ?,`report_error_code` = ?,`report_duration` = ?,`report_metric_name` = ? WHERE `report_time` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBReport value) {
                stmt.bindLong(1, ReportTypeConverter.reportTypeToInt(value.getEventType()));
                // Position 2 sets report_time to the same value that position 12 matches on, so an
                // update keeps a row at its time: for time 1000 it runs SET report_time = 1000 ...
                // WHERE report_time = 1000.
                stmt.bindLong(2, value.getTime());
                if (value.getErrorText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getErrorText());
                }
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOrganizationId());
                }
                if (value.getMobileRequestId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMobileRequestId());
                }
                if (value.getServerRequest() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getServerRequest());
                }
                if (value.getServerResponse() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getServerResponse());
                }
                if (value.getStackInfo() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getStackInfo());
                }
                if (value.getErrorCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getErrorCode());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDuration());
                }
                if (value.getMetricName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMetricName());
                }
                // The twelfth parameter fills the WHERE clause with the same getTime value, which
                // is what ties the update to the existing row.
                stmt.bindLong(12, value.getTime());
            }
        };
    }

    @Override
    public void insert(DBReport value) {
        // Begin, mark successful, then end in finally: if the adapter throws, the success mark is
        // skipped and endTransaction rolls the insert back before the exception propagates.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDBReport.insert(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(DBReport... items) {
        // All items share one transaction, so if any single insert throws, none of the items in
        // this call are committed; an empty array commits nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDBReport.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(DBReport value) {
        __db.beginTransaction();
        try {
            // handle returns the number of affected rows, which is discarded here, so deleting a
            // report with no matching row completes without error.
            __deletionAdapterOfDBReport.handle(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(DBReport value) {
        __db.beginTransaction();
        try {
            // An update that matches no row, such as one whose time was never inserted, changes
            // nothing and does not throw.
            __updateAdapterOfDBReport.handle(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<DBReport>> getAll() {
        // The statement is acquired here, once per getAll call, but the query itself runs only
        // when the returned Single is subscribed, and again on each later subscription.
        final String _sql = "SELECT * from table_reports";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<java.util.List<DBReport>>() {
            @Override
            public java.util.List<DBReport> call() throws Exception {
                // The query runs on the thread that subscribes, so the caller picks the scheduler.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once before the loop, so the column
                    // order of SELECT * does not matter; a missing column makes
                    // getColumnIndexOrThrow throw IllegalArgumentException and the Single emits an
                    // error.
                    final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("report_event_type");
                    final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("report_time");
                    final int _cursorIndexOfErrorText = _cursor.getColumnIndexOrThrow("report_error_text");
                    final int _cursorIndexOfOrganizationId = _cursor.getColumnIndexOrThrow("report_organization_id");
                    final int _cursorIndexOfMobileRequestId = _cursor.getColumnIndexOrThrow("report_mobile_request_id");
                    final int _cursorIndexOfServerRequest = _cursor.getColumnIndexOrThrow("report_request");
                    final int _cursorIndexOfServerResponse = _cursor.getColumnIndexOrThrow("report_response");
                    final int _cursorIndexOfStackInfo = _cursor.getColumnIndexOrThrow("report_stack_info");
                    final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("report_error_code");
                    final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("report_duration");
                    final int _cursorIndexOfMetricName = _cursor.getColumnIndexOrThrow("report_metric_name");
                    // Presized to the row count; an empty table yields an empty list rather than
                    // an error.
                    final java.util.List<DBReport> _result = new ArrayList<DBReport>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NWReport.Type _tmpEventType;
                        // Reverses the integer mapping written by the adapters' bind methods.
                        _tmpEventType = ReportTypeConverter.intToReportType(_cursor.getInt(_cursorIndexOfEventType));
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final String _tmpErrorText;
                        // getString returns null for SQL NULL, so columns bound with bindNull come
                        // back as null fields.
                        _tmpErrorText = _cursor.getString(_cursorIndexOfErrorText);
                        final String _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
                        final String _tmpMobileRequestId;
                        _tmpMobileRequestId = _cursor.getString(_cursorIndexOfMobileRequestId);
                        final String _tmpServerRequest;
                        _tmpServerRequest = _cursor.getString(_cursorIndexOfServerRequest);
                        final String _tmpServerResponse;
                        _tmpServerResponse = _cursor.getString(_cursorIndexOfServerResponse);
                        final String _tmpStackInfo;
                        _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
                        final String _tmpErrorCode;
                        _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
                        final String _tmpDuration;
                        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        final String _tmpMetricName;
                        _tmpMetricName = _cursor.getString(_cursorIndexOfMetricName);
                        final DBReport _item;
                        // Constructor arguments follow the column order of the insert statement:
                        // type, time, then the nine string columns.
                        _item = new DBReport(_tmpEventType,_tmpTime,_tmpErrorText,_tmpOrganizationId,_tmpMobileRequestId,_tmpServerRequest,_tmpServerResponse,_tmpStackInfo,_tmpErrorCode,_tmpDuration,_tmpMetricName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or conversion
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Release of the pooled statement is tied to garbage collection of this callable,
                // not to the end of one query, because the Single may be subscribed more than
                // once.
                _statement.release();
            }
        });
    }
}
