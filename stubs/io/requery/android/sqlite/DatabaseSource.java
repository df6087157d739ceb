// Stand-in for DatabaseSource of requery-android (io.requery:requery-android), which the registry
// does not serve. It gives requery a configuration for an SQLite file in the app's databases
// folder, named after the entity model, reached through the SQLite JDBC driver
// (org.xerial:sqlite-jdbc, which must be on the class path when it runs). The schema version is
// kept in the file: a new file gets its tables; when the version differs, the tables are made
// again in the table creation mode.
package io.requery.android.sqlite;

import android.content.Context;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import io.requery.PersistenceException;
import io.requery.meta.EntityModel;
import io.requery.sql.Configuration;
import io.requery.sql.ConfigurationBuilder;
import io.requery.sql.ConnectionProvider;
import io.requery.sql.SchemaModifier;
import io.requery.sql.TableCreationMode;
import io.requery.sql.platform.SQLite;

public class DatabaseSource {
    private final EntityModel model;
    private final int version;
    private final ConnectionProvider connections;
    private TableCreationMode tableCreationMode = TableCreationMode.CREATE_NOT_EXISTS;
    private Configuration configuration;

    public DatabaseSource(Context context, EntityModel model, int version) {
        this.model = model;
        this.version = version;
        File file = context.getDatabasePath(model.getName());
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory()) folder.mkdirs();
        final String url = "jdbc:sqlite:" + file.getAbsolutePath();
        connections = new ConnectionProvider() {
            @Override
            public Connection getConnection() throws SQLException {
                return DriverManager.getConnection(url);
            }
        };
    }

    public void setTableCreationMode(TableCreationMode mode) {
        tableCreationMode = mode;
    }

    public synchronized Configuration getConfiguration() {
        if (configuration == null) {
            try {
                // loaded here, by this class's loader, so that the driver registers itself for it
                Class.forName("org.sqlite.JDBC");
            } catch (ClassNotFoundException e) {
                throw new PersistenceException("The SQLite JDBC driver is not on the class path", e);
            }
            configuration = new ConfigurationBuilder(connections, model).setPlatform(new SQLite()).build();
            prepareSchema();
        }
        return configuration;
    }

    private void prepareSchema() {
        try (Connection connection = connections.getConnection(); Statement statement = connection.createStatement()) {
            int stored;
            try (ResultSet result = statement.executeQuery("PRAGMA user_version")) {
                stored = result.next() ? result.getInt(1) : 0;
            }
            if (stored == version) return;
            new SchemaModifier(configuration).createTables(stored == 0 ? TableCreationMode.CREATE_NOT_EXISTS : tableCreationMode);
            statement.execute("PRAGMA user_version = " + version);
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }
}
