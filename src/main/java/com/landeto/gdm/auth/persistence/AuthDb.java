/*
 * Builds and holds the Realm configuration for the auth database, which the account and TOTP
 * secret managers read through one shared static instance. The configuration names the database
 * file, sets schema version 3, registers the auth module's classes and supplies a migration that
 * upgrades older files step by step.
 */
package com.landeto.gdm.auth.persistence;

import android.content.Context;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * The credential store is a Realm DB that stores Auth tokens
 *
 */
public class AuthDb
{
    /**
     * Fixed at construction; all managers built on the shared instance use this same
     * configuration.
     */
    private final RealmConfiguration realmConfig;

    /**
     * Set by whichever getInstance overload runs first; after that, both overloads return it and
     * ignore their argument.
     */
    private static AuthDb instance;

    public static AuthDb getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AuthDb(context);
        }
        return instance;
    }

    public static AuthDb getInstance(RealmConfiguration realmConfig) {
        if (instance == null)
        {
            instance = new AuthDb(realmConfig);
        }
        return instance;
    }

    public AuthDb(Context context)
    {
        // Schema version 3 matches the last migration step below, so a file at version 3 needs no
        // migration.
        realmConfig = new RealmConfiguration.Builder()
                .name("GdmAuth.realm")
                .schemaVersion(3)
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                        RealmSchema schema = realm.getSchema();

                        // Each step bumps oldVersion so later steps run in the same pass; a
                        // version 0 file runs all three steps in order, a version 2 file only the
                        // last.
                        if(oldVersion == 0) {
                            RealmObjectSchema authSchema = schema.get("GdmAuthRealmAccount");
                            // The transform fills the new column on every existing account row,
                            // not just on rows created later.
                            authSchema.addField("infoToken", String.class).transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    obj.set("infoToken", "");
                                }
                            });
                            oldVersion++;
                        }

                        // Creates the TOTP secret table already keyed on shopperId, so files
                        // coming through this step reach the next one with the key in place.
                        if (oldVersion == 1) {
                            schema.create("GdmAuthRealmTotpSecret")
                                    .addField("shopperId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                                    .addField("firstName", String.class)
                                    .addField("lastName", String.class)
                                    .addField("secret", String.class)
                                    .addField("username", String.class);
                            oldVersion++;
                        }

                        if (oldVersion == 2) {
                            // Migrate to add primary key
                            RealmObjectSchema totpSchema = schema.get("GdmAuthRealmTotpSecret");
                            // The check lets the step run both for such tables and for tables that
                            // lack the key.
                            if (!totpSchema.isPrimaryKey("shopperId")) {
                                totpSchema.addPrimaryKey("shopperId");
                            }
                            oldVersion++;
                        }

                    }
                })
                .modules(new GdmAuthRealmModule())
                .build();
    }

    /**
     * Creates the store with the given Realm configuration.
     * @param realmConfig configuration to use
     */
    public AuthDb(RealmConfiguration realmConfig) {
        // Stores the given configuration as is, with none of the name, version or migration set by
        // the other constructor.
        this.realmConfig = realmConfig;
    }

    public RealmConfiguration getRealmConfig() {
        return realmConfig;
    }
}
