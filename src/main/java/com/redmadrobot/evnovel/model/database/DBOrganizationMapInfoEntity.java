/*
 * Defines a requery entity for an organization's map entry (id, name, address, logo URL,
 * coordinates, supported features, source) that can also be passed in an Android Parcel. Every
 * public getter and setter goes through a per-instance EntityProxy. The proxy reaches the private
 * fields only through the static attribute descriptors and keeps each attribute's PropertyState in
 * a matching state field. The descriptors are collected into the $TYPE metadata, which the proxy,
 * the parceler and entity creation all share. Static fields initialize in textual order, so the
 * attributes must come before $TYPE, and $TYPE before PARCELER.
 */
package com.redmadrobot.evnovel.model.database;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.proxy.DoubleProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;

@SuppressWarnings("unused")
public class DBOrganizationMapInfoEntity implements Parcelable, DBOrganizationMapInfo {

    /**
     * Backing storage that requery reads and writes through the Property accessors in the
     * attribute descriptors; the public getters and setters never touch these fields directly.
     */
    private String id;

    private String name;
    private String address;
    private String logoImageUrl;
    private double latitude;
    private double longitude;
    private String supportedFeatures;
    private String source;

    /**
     * Returns value of organization id field
     */
    @Override
    public String getId() {
        // Goes through the proxy, which reads the id field via the ID descriptor's Property,
        // instead of returning the field itself.
        return (String) proxy.get(ID);
    }

    /**
     * Sets the value of organization id field
     */
    @Override
    public void setId(String id) {
        // Writing through the proxy lets it store the value via the ID Property and record the
        // change in idState; assigning the field directly would leave that state untouched.
        proxy.set(ID, id);
    }

    @Override
    public String getName() {
        return (String) proxy.get(NAME);
    }

    @Override
    public void setName(String name) {
        proxy.set(NAME, name);
    }

    @Override
    public String getAddress() {
        return (String) proxy.get(ADDRESS);
    }

    @Override
    public void setAddress(String address) {
        proxy.set(ADDRESS, address);
    }

    @Override
    public String getLogoImageUrl() {
        return (String) proxy.get(LOGO_IMAGE_URL);
    }

    @Override
    public void setLogoImageUrl(String logoImageUrl) {
        proxy.set(LOGO_IMAGE_URL, logoImageUrl);
    }

    @Override
    public double getLatitude() {
        // proxy.get returns a boxed Double, which is cast and then unboxed on return; the LATITUDE
        // attribute is declared non-nullable, matching this primitive return.
        return (Double) proxy.get(LATITUDE);
    }

    @Override
    public void setLatitude(double latitude) {
        // The double is boxed on the way into proxy.set, which stores it through the LATITUDE
        // Property.
        proxy.set(LATITUDE, latitude);
    }

    @Override
    public double getLongitude() {
        // Same boxed read and unboxing as getLatitude, via the LONGITUDE attribute.
        return (Double) proxy.get(LONGITUDE);
    }

    @Override
    public void setLongitude(double longitude) {
        proxy.set(LONGITUDE, longitude);
    }

    @Override
    public String getSupportedFeatures() {
        return (String) proxy.get(SUPPORTED_FEATURES);
    }

    @Override
    public void setSupportedFeatures(String supportedFeatures) {
        proxy.set(SUPPORTED_FEATURES, supportedFeatures);
    }

    @Override
    public String getSource() {
        return (String) proxy.get(SOURCE);
    }

    @Override
    public void setSource(String source) {
        proxy.set(SOURCE, source);
    }

    @Override
    public boolean equals(Object src) {
        // Equality is delegated to the proxies; an object of any other class, including another
        // DBOrganizationMapInfo implementation, is never equal because of the instanceof check.
        return src instanceof DBOrganizationMapInfoEntity
                && ((DBOrganizationMapInfoEntity) src).proxy.equals(proxy);
    }

    @Override
    public int hashCode() {
        // Hashes the proxy to stay consistent with equals, which also compares proxies.
        return proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text form comes from the proxy rather than from the fields.
        return proxy.toString();
    }

    /**
     * Requery related code
     */
    public static final AttributeDelegate<DBOrganizationMapInfoEntity, String> ID = new AttributeDelegate<>(
            new AttributeBuilder<DBOrganizationMapInfoEntity, String>("id", String.class)
                    .setProperty(new Property<DBOrganizationMapInfoEntity, String>() {
                        // The Property reads the private field directly; calling getId here would
                        // loop, because getId itself asks the proxy, which calls this Property.
                        @Override
                        public String get(DBOrganizationMapInfoEntity $this) {
                            return $this.id;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this, String value) {
                            $this.id = value;
                        }
                    })
                    .setPropertyName("getId")
                    .setPropertyState(new Property<DBOrganizationMapInfoEntity, PropertyState>() {
                        // Lets the proxy keep this attribute's load and modify state in idState.
                        // The id is the key set by setKey(true) below, yet it is declared nullable
                        // and not generated, so its value must come from callers.
                        @Override
                        public PropertyState get(DBOrganizationMapInfoEntity $this) {
                            return $this.idState;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                PropertyState value) {
                            $this.idState = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build());

    /**
     * Same binding for "name" as for ID, but without setKey(true). The other String attributes follow
     * this same pattern.
     */
    public static final AttributeDelegate<DBOrganizationMapInfoEntity, String> NAME = new AttributeDelegate<>(
            new AttributeBuilder<DBOrganizationMapInfoEntity, String>("name", String.class)
                    .setProperty(new Property<DBOrganizationMapInfoEntity, String>() {
                        // Direct field access for name, for the same reason as the ID Property:
                        // the public accessor goes through the proxy.
                        @Override
                        public String get(DBOrganizationMapInfoEntity $this) {
                            return $this.name;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                String value) {
                            $this.name = value;
                        }
                    })
                    .setPropertyName("getName")
                    .setPropertyState(new Property<DBOrganizationMapInfoEntity, PropertyState>() {
                        // nameState holds the proxy's state for name and starts as null like every
                        // state field.
                        @Override
                        public PropertyState get(DBOrganizationMapInfoEntity $this) {
                            return $this.nameState;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                PropertyState value) {
                            $this.nameState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build());

    public static final AttributeDelegate<DBOrganizationMapInfoEntity, String> ADDRESS = new AttributeDelegate<>(
            new AttributeBuilder<DBOrganizationMapInfoEntity, String>("address", String.class)
                    .setProperty(new Property<DBOrganizationMapInfoEntity, String>() {
                        // Raw read of the address field, used by the proxy behind getAddress and
                        // setAddress.
                        @Override
                        public String get(DBOrganizationMapInfoEntity $this) {
                            return $this.address;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                String value) {
                            $this.address = value;
                        }
                    })
                    .setPropertyName("getAddress")
                    .setPropertyState(new Property<DBOrganizationMapInfoEntity, PropertyState>() {
                        // Holds the proxy's state for address in addressState.
                        @Override
                        public PropertyState get(DBOrganizationMapInfoEntity $this) {
                            return $this.addressState;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                PropertyState value) {
                            $this.addressState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build());

    public static final AttributeDelegate<DBOrganizationMapInfoEntity, String> LOGO_IMAGE_URL = new AttributeDelegate<>(
            new AttributeBuilder<DBOrganizationMapInfoEntity, String>("logoImageUrl", String.class)
                    .setProperty(new Property<DBOrganizationMapInfoEntity, String>() {
                        // Raw read of logoImageUrl, used by the proxy behind getLogoImageUrl.
                        @Override
                        public String get(DBOrganizationMapInfoEntity $this) {
                            return $this.logoImageUrl;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                String value) {
                            $this.logoImageUrl = value;
                        }
                    })
                    .setPropertyName("getLogoImageUrl")
                    .setPropertyState(new Property<DBOrganizationMapInfoEntity, PropertyState>() {
                        // The logo URL's state lives in logoImageUrlState.
                        @Override
                        public PropertyState get(DBOrganizationMapInfoEntity $this) {
                            return $this.logoImageUrlState;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                PropertyState value) {
                            $this.logoImageUrlState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build());

    /**
     * Uses the primitive-double accessor so reads and writes can skip boxing. It sets setNullable(false),
     * where the String attributes set setNullable(true).
     */
    public static final AttributeDelegate<DBOrganizationMapInfoEntity, Double> LATITUDE = new AttributeDelegate<>(
            new AttributeBuilder<DBOrganizationMapInfoEntity, Double>("latitude", double.class)
                    .setProperty(new DoubleProperty<DBOrganizationMapInfoEntity>() {
                        // The boxed get and set pair serves generic callers, and getDouble and
                        // setDouble below serve callers that avoid boxing; all four read or write
                        // the same latitude field.
                        @Override
                        public Double get(DBOrganizationMapInfoEntity $this) {
                            return $this.latitude;
                        }

                        // Unboxing value means a null Double here throws NullPointerException,
                        // which matches the non-nullable declaration below.
                        @Override
                        public void set(DBOrganizationMapInfoEntity $this, Double value) {
                            $this.latitude = value;
                        }

                        @Override
                        public double getDouble(DBOrganizationMapInfoEntity $this) {
                            return $this.latitude;
                        }

                        @Override
                        public void setDouble(DBOrganizationMapInfoEntity $this, double value) {
                            $this.latitude = value;
                        }
                    })
                    .setPropertyName("getLatitude")
                    .setPropertyState(new Property<DBOrganizationMapInfoEntity, PropertyState>() {
                        // latitudeState holds the proxy's state for latitude.
                        @Override
                        public PropertyState get(DBOrganizationMapInfoEntity $this) {
                            return $this.latitudeState;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                PropertyState value) {
                            $this.latitudeState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());

    public static final AttributeDelegate<DBOrganizationMapInfoEntity, Double> LONGITUDE = new AttributeDelegate<>(
            new AttributeBuilder<DBOrganizationMapInfoEntity, Double>("longitude", double.class)
                    .setProperty(new DoubleProperty<DBOrganizationMapInfoEntity>() {
                        @Override
                        public Double get(DBOrganizationMapInfoEntity $this) {
                            return $this.longitude;
                        }

                        // Same unboxing as the LATITUDE setter, so a null value fails here as
                        // well.
                        @Override
                        public void set(DBOrganizationMapInfoEntity $this, Double value) {
                            $this.longitude = value;
                        }

                        @Override
                        public double getDouble(DBOrganizationMapInfoEntity $this) {
                            return $this.longitude;
                        }

                        @Override
                        public void setDouble(DBOrganizationMapInfoEntity $this, double value) {
                            $this.longitude = value;
                        }
                    })
                    .setPropertyName("getLongitude")
                    .setPropertyState(new Property<DBOrganizationMapInfoEntity, PropertyState>() {
                        // longitudeState holds the proxy's state for longitude.
                        @Override
                        public PropertyState get(DBOrganizationMapInfoEntity $this) {
                            return $this.longitudeState;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                PropertyState value) {
                            $this.longitudeState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());

    public static final AttributeDelegate<DBOrganizationMapInfoEntity, String> SUPPORTED_FEATURES = new AttributeDelegate<>(
            new AttributeBuilder<DBOrganizationMapInfoEntity, String>("supportedFeatures", String.class)
                    .setProperty(new Property<DBOrganizationMapInfoEntity, String>() {
                        // Raw read of supportedFeatures, which is kept as a single String rather
                        // than a collection.
                        @Override
                        public String get(DBOrganizationMapInfoEntity $this) {
                            return $this.supportedFeatures;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                String value) {
                            $this.supportedFeatures = value;
                        }
                    })
                    .setPropertyName("getSupportedFeatures")
                    .setPropertyState(new Property<DBOrganizationMapInfoEntity, PropertyState>() {
                        // supportedFeaturesState holds the proxy's state for supportedFeatures.
                        @Override
                        public PropertyState get(DBOrganizationMapInfoEntity $this) {
                            return $this.supportedFeaturesState;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                PropertyState value) {
                            $this.supportedFeaturesState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build());

    public static final AttributeDelegate<DBOrganizationMapInfoEntity, String> SOURCE = new AttributeDelegate<>(
            new AttributeBuilder<DBOrganizationMapInfoEntity, String>("source", String.class)
                    .setProperty(new Property<DBOrganizationMapInfoEntity, String>() {
                        // Raw read of the source field behind getSource and setSource.
                        @Override
                        public String get(DBOrganizationMapInfoEntity $this) {
                            return $this.source;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                String value) {
                            $this.source = value;
                        }
                    })
                    .setPropertyName("getSource")
                    .setPropertyState(new Property<DBOrganizationMapInfoEntity, PropertyState>() {
                        // sourceState holds the proxy's state for source.
                        @Override
                        public PropertyState get(DBOrganizationMapInfoEntity $this) {
                            return $this.sourceState;
                        }

                        @Override
                        public void set(DBOrganizationMapInfoEntity $this,
                                PropertyState value) {
                            $this.sourceState = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build());

    /**
     * Collects every attribute under the type name DBOrganizationMapInfo with
     * DBOrganizationMapInfo as the base type. It reads the attribute fields at initialization, so
     * it must stay below them in the file or it would register nulls; the order of the
     * addAttribute calls differs from the declaration order.
     */
    public static final Type<DBOrganizationMapInfoEntity> $TYPE = new TypeBuilder<>(
            DBOrganizationMapInfoEntity.class,
            "DBOrganizationMapInfo")
            .setBaseType(DBOrganizationMapInfo.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new io.requery.util.function.Supplier<DBOrganizationMapInfoEntity>() {
                // Factory requery uses whenever it needs a new entity; it relies on the implicit
                // no-argument constructor, which also creates the instance's proxy.
                @Override
                public DBOrganizationMapInfoEntity get() {
                    return new DBOrganizationMapInfoEntity();
                }
            })
            .setProxyProvider(new io.requery.util.function.Function<DBOrganizationMapInfoEntity, EntityProxy<DBOrganizationMapInfoEntity>>() {
                // Lets requery reach an instance's own proxy, the same one the getters and setters
                // use.
                @Override
                public EntityProxy<DBOrganizationMapInfoEntity> apply(DBOrganizationMapInfoEntity $this) {
                    return $this.proxy;
                }
            })
            .addAttribute((Attribute) LOGO_IMAGE_URL)
            .addAttribute((Attribute) SUPPORTED_FEATURES)
            .addAttribute((Attribute) ADDRESS)
            .addAttribute((Attribute) LONGITUDE)
            .addAttribute((Attribute) SOURCE)
            .addAttribute((Attribute) ID)
            .addAttribute((Attribute) LATITUDE)
            .addAttribute((Attribute) NAME)
            .build();

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored; PARCELER writes the attribute values described by $TYPE.
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Built once per instance from this and $TYPE. It is transient, so Java serialization skips
     * it, and parceling goes through PARCELER instead.
     */
    private final transient EntityProxy<DBOrganizationMapInfoEntity> proxy =
            new EntityProxy<>(this, $TYPE);
    /**
     * Per-attribute state slots, read and written only through the setPropertyState accessors;
     * each stays null until the proxy first sets it.
     */
    private PropertyState nameState;
    private PropertyState addressState;
    private PropertyState logoImageUrlState;
    private PropertyState latitudeState;
    private PropertyState longitudeState;
    private PropertyState supportedFeaturesState;
    private PropertyState sourceState;
    private PropertyState idState;

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<DBOrganizationMapInfoEntity> CREATOR =
            new Creator<DBOrganizationMapInfoEntity>() {
                @Override
                public DBOrganizationMapInfoEntity createFromParcel(Parcel in) {
                    // readFromParcel returns an entity built from $TYPE, so the cast holds for
                    // parcels written by writeToParcel above.
                    return (DBOrganizationMapInfoEntity) PARCELER.readFromParcel(in);
                }

                @Override
                public DBOrganizationMapInfoEntity[] newArray(int size) {
                    // Gives Android a typed array of the requested size, with every slot null.
                    return new DBOrganizationMapInfoEntity[size];
                }
            };
    /**
     * This field is declared after $TYPE, so $TYPE is already built when the parceler reads it.
     * CREATOR refers to it only inside its methods, so declaring CREATOR first is harmless.
     */
    private static final io.requery.android.EntityParceler<DBOrganizationMapInfoEntity> PARCELER =
            new io.requery.android.EntityParceler<>($TYPE);
}
