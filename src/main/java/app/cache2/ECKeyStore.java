/*
 * Keeps EC public keys by name, built from Base64 X.509 text through a KeyFactory, and persists a
 * chosen subset as one JSON string in PrefsStore. The constructor creates the factory and then
 * calls loadKeys, which replays each saved entry through addKey without persisting. addKey with
 * persist true records the text in storedKeys and calls saveKeys, which rewrites the whole
 * preference from that map. Names, messages and the algorithm come from statics that initStrings
 * sets.
 */
package app.cache2;

import com.netflix.mediaclient.util.PrefsStore;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

import app.auth2.KeyStore;

import app.codec.Base64Codec;
import app.codec.Base64Decoder;

import app.core2.DeviceInfoSource;

import app.identity.AppConfig;
import app.identity.KeyIdentity;
import app.identity.KeyType;
import app.identity.ServiceContext;

import app.json.JsonArray;
import app.json.JsonObject2;
import app.json.JsonTokener;

import util.ResourceReleaser;

public final class ECKeyStore implements KeyStore {
    static String invalidKeyMessage;
    static String prefsKey;
    static String missingAlgorithmMessage;
    static String keysField;
    static String idField;
    static String keyField;
    static String algorithm;
    static String notEcKeyMessage;
    public final HashMap<String, PublicKey> publicKeys = new HashMap<>();
    /**
     * Holds only keys added with persist in this instance. loadKeys passes false, so loaded keys
     * sit in publicKeys alone.
     */
    public final HashMap<String, String> storedKeys = new HashMap<>();
    public final HashMap<String, PrivateKey> privateKeys = new HashMap<>();
    public final ServiceContext serviceContext;
    public final AppConfig appConfig;
    public final KeyFactory keyFactory;

    static {
        initStrings(false);
    }

    public final void addKey(String name, String encodedKey, boolean persist) {
        PublicKey generatePublic;
        // Bytes that are not a valid X.509 key make generatePublic throw InvalidKeySpecException,
        // which is rethrown below as IllegalArgumentException.
        byte[] keyBytes = ((Base64Decoder) Base64Codec.instance).decode(encodedKey);
        try {
            generatePublic = this.keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
            if (!(generatePublic instanceof ECPublicKey)) {
                throw new IllegalArgumentException(notEcKeyMessage);
            }
            // The key is stored in memory even when persist is false or the name is empty. Only
            // the saving step is conditional.
            this.publicKeys.put(name, generatePublic);
            if (!persist || ResourceReleaser.isEmpty(name) || ResourceReleaser.isEmpty(encodedKey)) {
                return;
            }
            // When the connection state's EC identity has an environment whose name equals this
            // key name, the key stays only in memory. A null identity means the key is saved.
            KeyIdentity identity = ((DeviceInfoSource) this.serviceContext).stateSource.getConnectionState().find(KeyType.EC);
            if (identity == null || !identity.environment.name().equals(name)) {
                this.storedKeys.put(name, encodedKey);
                // Save failures are swallowed, so the in-memory key stays usable.
                try {
                    saveKeys();
                } catch (Throwable unused) {
                }
            }
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(invalidKeyMessage, e);
        }
    }

    // Writes the stored keys to the preferences as JSON.
    public final synchronized void saveKeys() {
        // put takes the value and then the field name, as root.put(jsonArray, keysField) shows.
        // The JSON is one keysField array holding an {idField, keyField} object for each
        // storedKeys entry.
        JsonObject2 root = new JsonObject2();
        JsonArray jsonArray = new JsonArray();
        for (String keyName : this.storedKeys.keySet()) {
            String keyValue = this.storedKeys.get(keyName);
            JsonObject2 entry = new JsonObject2();
            entry.put(keyName, idField);
            entry.put(keyValue, keyField);
            jsonArray.list.add(entry);
        }
        root.put(jsonArray, keysField);
        PrefsStore.putString(((DeviceInfoSource) this.serviceContext).context, prefsKey, root.toString());
    }

    public final synchronized PrivateKey getPrivateKey(String name) {
        return this.privateKeys.get(name);
    }

    // Reads the stored keys back from the preferences.
    public final void loadKeys() {
        try {
            String saved = PrefsStore.getString(((DeviceInfoSource) this.serviceContext).context, prefsKey, null);
            if (ResourceReleaser.isEmpty(saved)) {
                return;
            }
            JsonArray entries = new JsonObject2(new JsonTokener(saved)).optJsonArray(keysField);
            if (entries == null) {
                return;
            }
            for (int i = 0; i < entries.list.size(); i++) {
                JsonObject2 entry = entries.getJsonObject(i);
                String keyName = entry.optString(idField, "");
                String keyValue = entry.optString(keyField, "");
                // An entry that fails, such as a non-EC key, throws out of the loop to the catch
                // below, so later entries are not loaded.
                addKey(keyName, keyValue, false);
            }
        } catch (Throwable unused) {
        }
    }

    public ECKeyStore(ServiceContext serviceContext, AppConfig appConfig) {
        this.serviceContext = serviceContext;
        this.appConfig = appConfig;
        try {
            // This must run before loadKeys, which reaches the factory through addKey. An unknown
            // algorithm surfaces as IllegalStateException.
            this.keyFactory = KeyFactory.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(missingAlgorithmMessage, e);
        }
        loadKeys();
    }

    /**
     * With true, the assignments run twice, first through the nested call with false. Decoding
     * goes through RsaKeyStore, so that class's static setup runs first.
     */
    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        invalidKeyMessage = RsaKeyStore.decode("");
        idField = RsaKeyStore.decode("");
        keysField = RsaKeyStore.decode("");
        algorithm = RsaKeyStore.decode("");
        notEcKeyMessage = RsaKeyStore.decode("");
        missingAlgorithmMessage = RsaKeyStore.decode("");
        prefsKey = RsaKeyStore.decode("");
        keyField = RsaKeyStore.decode("");
    }
}
