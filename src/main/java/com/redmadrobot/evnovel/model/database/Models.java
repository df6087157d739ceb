package com.redmadrobot.evnovel.model.database;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

/**
 * Holder for all models used in SDK
 */
public class Models {

    /**
     * Entity model named "default". Any new entity type must be added here to be known to the
     * store.
     */
    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(DBOrganizationMapInfoEntity.$TYPE)
            .build();

    /**
     * Static holder only; never instantiated.
     */
    private Models() { }
}
