package com.redmadrobot.evnovel.model.database;

import io.requery.meta.h_2;
import io.requery.meta.i_2;

/**
 * Holder for all models used in SDK
 */
public class Models {

    /**
     * Entity model named "default". Any new entity type must be added here to be known to the
     * store.
     */
    public static final h_2 DEFAULT = new i_2("default")
            .a(DBOrganizationMapInfoEntity.$TYPE)
            .a();

    /**
     * Static holder only; never instantiated.
     */
    private Models() { }
}
