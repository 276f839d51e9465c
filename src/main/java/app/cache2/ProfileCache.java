/*
 * Restores a cache of keys, item records, id pairs and entry sets from one JSON string kept in
 * shared preferences. Each stored blob is turned into a payload by decodeData, which decodes
 * base64 and inflates gzip when present. load sets the session first, then reads the sections in a
 * fixed order: keys, item records that find their key through findById, id pairs, standalone
 * entries, entry sets by id and groups by parent, where parseEntry reuses matching entries from
 * the sets. If any step throws, a narrower pass rebuilds only the envelope for the fallback name
 * from the newest key and a matching item record.
 */
package app.cache2;

import app.token.CacheEntry;
import app.token.CacheKey;
import app.token.ItemRecord;

import android.content.Context;

import c3.Session2;

import com.netflix.android.org.json.JSONException;
import com.netflix.mediaclient.util.PrefsStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.zip.GZIPInputStream;

import app.crypto.envelope.MessageEnvelope;
import app.crypto.envelope.MslCryptoContext;

import app.auth2.SessionContext;

import com.netflix.mediaclient.Log;
import app.codec.Base64Decoder;
import util.ResourceReleaser;

import app.core2.DefaultSessionManager;

import app.encoding.EncoderFactoryImpl;
import app.encoding.Payload;

public final class ProfileCache extends PrefsSessionStore {

  /**
   * JSON field names, array tags, log text and message formats used by the parsing below, all
   * assigned in initKeys.
   */
  static String entryListTag;
  static String idMapTag;
  static String logPrefix;
  static String stringListTag;
  static String setListTag;
  static String nullSessionMsg;
  static String subtreeKey;
  static String nameKey;
  static String nonStringItemMsg;
  static String payloadKey;
  static String nonStringItemSuffix;
  static String urlKey;
  static String idKey;
  static String dataKey;
  static String prefsKey;
  static String valueKey;
  static String itemListTag;
  static String parentIdKey;
  static String keyListTag;
  static String groupListTag;
  static String fallbackPrefKey;
  static String charsetName;
  static String shortLengthMsg;
  static String invalidByteMsgFormat;
  static String lengthErrorFormat;

  /**
   * Assigns every static string from RsaKeyStore.decode. Passing true runs the assignments twice,
   * once through the recursive call with false and then again. The static initializer calls it so
   * the fields are set before any instance method runs.
   */
  public static void initKeys(boolean v) {
    if (v) initKeys(false);
    entryListTag = RsaKeyStore.decode("");
    idMapTag = RsaKeyStore.decode("");
    logPrefix = RsaKeyStore.decode("");
    stringListTag = RsaKeyStore.decode("");
    setListTag = RsaKeyStore.decode("");
    nullSessionMsg = RsaKeyStore.decode("");
    subtreeKey = RsaKeyStore.decode("");
    nameKey = RsaKeyStore.decode("");
    nonStringItemMsg = RsaKeyStore.decode("");
    payloadKey = RsaKeyStore.decode("");
    nonStringItemSuffix = RsaKeyStore.decode("");
    urlKey = RsaKeyStore.decode("");
    idKey = RsaKeyStore.decode("");
    dataKey = RsaKeyStore.decode("");
    prefsKey = RsaKeyStore.decode("");
    valueKey = RsaKeyStore.decode("");
    itemListTag = RsaKeyStore.decode("");
    parentIdKey = RsaKeyStore.decode("");
    keyListTag = RsaKeyStore.decode("");
    groupListTag = RsaKeyStore.decode("");
    fallbackPrefKey = RsaKeyStore.decode("");
    charsetName = RsaKeyStore.decode("");
    shortLengthMsg = RsaKeyStore.decode("");
    invalidByteMsgFormat = RsaKeyStore.decode("");
    lengthErrorFormat = RsaKeyStore.decode("");
  }

  static { initKeys(false); }

  public ProfileCache(Context ctx, DefaultSessionManager session, EncoderFactoryImpl encoder) {
    super(ctx, session, encoder);
  }

  /**
   * Null until load assigns it; every CacheKey, ItemRecord and CacheEntry built here is given this
   * session.
   */
  public Session2 session;

  /**
   * Linear scan of keyEntries' keys that returns the first non-null key with a matching id, or
   * null when none matches. For example, the -1 default used for missing ids finds a key only if
   * some key really has id -1.
   */
  public final CacheKey findById(long longValue) {
    for (CacheKey key : keyEntries.keySet()) {
      if (key != null && key.id == longValue) {
        key.toString();
        return key;
      }
    }
    return null;
  }

  /**
   * Decodes base64 text, inflates it when it starts with the gzip magic,
   * and wraps the resulting bytes in a payload.
   *
   * @param encoded base64-encoded string
   * @return payload built from the decoded data
   * @throws IOException if there is a problem decoding the data
   */
  public final Payload decodeData(String encoded) throws IOException {
    byte[] data;
    try {
      // Uses the charset named by charsetName, and falls back to the platform default when that
      // name is rejected.
      data = encoded.getBytes(charsetName);
    } catch (UnsupportedEncodingException e2) {
      data = encoded.getBytes();
    }

    // Basic sanity checks.
    int len = data.length;
    int off = 0;
    if (len > data.length) {
      String msg = String.format(lengthErrorFormat, len, off, len);
      throw new IllegalArgumentException(msg);
    }
    byte[] outBuff;
    // Empty input skips decoding and yields a zero-length array, which also skips the gzip step.
    if (len != 0) {
      // Non-empty input shorter than four bytes cannot hold one base64 quad, so it is rejected.
      if(len < 4) {
        throw new IllegalArgumentException(shortLengthMsg + len);
      }
      byte[] WHITE_SPACE_ENC = Base64Decoder.DECODE_TABLE;
      // Four input chars give at most three bytes, so 8 chars allocate 6; skipped bytes and
      // padding only lower the real count kept in outBuffPosn.
      byte[] decodedBuff = new byte[len * 3 / 4];
      int outBuffPosn = 0;
      byte[] tempArray = new byte[4];
      int tempArrayPosn = 0;
      for (int i = off; i < off + len; ++i) {
        // Table values below -5 abort with the byte and its index, values from -5 to -2 are
        // skipped, and -1 or above are collected into the current quad.
        byte sbiDecode = WHITE_SPACE_ENC[data[i] & 0xFF];
        if (sbiDecode < -5) {
          throw new IOException(String.format(invalidByteMsgFormat, data[i] & 0xFF, i));
        } else if (sbiDecode >= -1) {
          tempArray[tempArrayPosn++] = data[i];
          // Each fourth collected char decodes one quad; decodeQuad returns how many bytes it
          // wrote, which advances outBuffPosn.
          if (tempArrayPosn > 3) {
            outBuffPosn += Base64Decoder.decodeQuad(tempArray, decodedBuff, outBuffPosn, 0);
            // A quad whose last char is '=' is treated as final, so anything after it is ignored.
            if (data[i] == '=') break;
            tempArrayPosn = 0;
          }
        }
      }
      // Trims the buffer to the bytes actually written.
      outBuff = new byte[outBuffPosn];
      System.arraycopy(decodedBuff, 0, outBuff, 0, outBuffPosn);
    } else {
      outBuff = new byte[0];
    }
    // GZIP_MAGIC is 0x8b1f read little-endian, so data starting 0x1f 0x8b is inflated; the
    // four-byte minimum keeps both index reads in range.
    if (outBuff.length >= 4 && GZIPInputStream.GZIP_MAGIC == ((outBuff[0] & 0xFF) | (outBuff[1] << 8 & 0xFF00))) {
      ByteArrayOutputStream out = null;
      GZIPInputStream in = null;
      ByteArrayInputStream from = null;
      byte[] buffer = new byte[2048];
      try {
        int len2;
        out = new ByteArrayOutputStream();
        from = new ByteArrayInputStream(outBuff);
        in = new GZIPInputStream(from);
        // Copies 2048-byte chunks until read returns -1.
        while ((len2 = in.read(buffer)) >= 0) {
          out.write(buffer, 0, len2);
        }
        outBuff = out.toByteArray();
      } finally {
        // Each close is tried on its own with exceptions swallowed, so a stream left null by a
        // failed constructor cannot hide the original IOException.
        try {
          out.close();
        } catch (Exception e5) {
        }
        try {
          in.close();
        } catch (Exception e5) {
        }
        try {
          from.close();
        } catch (Exception e5) {
        }

      }
    }
    return payloadFactory.decode(outBuff);
  }

  /**
   * Builds one entry from a JSON object. idKey selects the key and dataKey holds the payload. The
   * item record is the first in tokenEntries whose keyId equals longValue. If an equal entry is
   * already in entries, that instance is returned, so groups share objects with sets loaded
   * earlier.
   */
  public final CacheEntry parseEntry(ArrayList<CacheEntry> entries, long longValue, app.json.JsonObject2 jsonObject2) throws IOException {
    long parentId;
    // Any failure reading the id, including an absent field, leaves -1.
    try {
      parentId = jsonObject2.getLong(idKey);
    } catch (Exception e) {
      parentId = -1;
    }
    Payload payload = decodeData(jsonObject2.getString(dataKey));
    CacheKey key = findById(parentId);
    ItemRecord record = null;
    for (ItemRecord candidate : tokenEntries.values()) {
      if (candidate != null && candidate.keyId == longValue) {
        candidate.toString();
        record = candidate;
        break;
      }
    }
    CacheEntry entry = new CacheEntry(session, payload, key, record, null);
    for (CacheEntry cached : entries) {
      if (cached.equals(entry)) {
        entry = cached;
        break;
      }
    }
    return entry;
  }

  /**
   * Synchronized so concurrent loads do not interleave writes to the shared maps. A null context
   * is rejected before session changes. When ResourceReleaser.isEmpty reports the stored string
   * empty, only the session is set.
   */
  public final synchronized void load(SessionContext sessionContext) {
    if (sessionContext == null) throw new IllegalArgumentException(nullSessionMsg);
    session = sessionContext;
    String str = PrefsStore.getString2(((DefaultSessionManager) host).dataStore.context, prefsKey, null);
    if (!ResourceReleaser.isEmpty(str)) {
      try {
        Log.debug(logPrefix, logPrefix);
        Object nullMarker = app.json.JsonObject2.NULL;
        app.json.JsonObject2 JsonObject2 = new app.json.JsonObject2(new app.json.JsonTokener(str));
        Long longValue;
        Long longValue2;
        // Keys load first because every later section resolves keys through findById over
        // keyEntries.
        app.json.JsonArray jSONArray = JsonObject2.optJsonArray(entryListTag);
        if (jSONArray != null) {
          jSONArray.list.size();
          for (int i = 0; i < jSONArray.list.size(); ++i) {
            app.json.JsonObject2 JsonObject22 = jSONArray.getJsonObject(i);
            // Each key comes from the urlKey blob and maps to a crypto context built from the
            // nested subtreeKey object.
            CacheKey CacheKey = new CacheKey(session, decodeData(JsonObject22.getString(urlKey)));
            MslCryptoContext MslCryptoContext = new MslCryptoContext(host, session, JsonObject22.getJsonObject(subtreeKey));
            keyEntries.put(CacheKey, MslCryptoContext);
            CacheKey.toString();
            MslCryptoContext.toString();
          }
        }
        // Item records are stored under their optional name, so a repeated name leaves only the
        // later record in the map.
        app.json.JsonArray jSONArray2 = JsonObject2.optJsonArray(itemListTag);
        if (jSONArray2 != null) {
          jSONArray2.list.size();
          for (int i = 0; i < jSONArray2.list.size(); ++i) {
            app.json.JsonObject2 JsonObject22 = jSONArray2.getJsonObject(i);
            String name = JsonObject22.optString(nameKey, null);
            // The record is built even when findById finds no key for its id and returns null.
            ItemRecord ItemRecord = new ItemRecord(decodeData(JsonObject22.getString(payloadKey)), findById(JsonObject22.getLong(idKey)), session);
            ItemRecord.toString();
            tokenEntries.put(name, ItemRecord);
          }
        }
        jSONArray = JsonObject2.optJsonArray(idMapTag);
        if (jSONArray != null) {
          jSONArray.list.size();
          for (int i = 0; i < jSONArray.list.size(); ++i) {
            app.json.JsonObject2 JsonObject22 = jSONArray.getJsonObject(i);
            longValue = JsonObject22.getLong(idKey);
            longValue2 = JsonObject22.getLong(valueKey);
            idValues.put(longValue, longValue2);
          }
        }
        // Every element must be a string; the first non-string throws JSONException, which sends
        // the whole load to the fallback pass.
        jSONArray = JsonObject2.optJsonArray(stringListTag);
        if (jSONArray != null) {
          jSONArray.list.size();
          for (int i = 0; i < jSONArray.list.size(); ++i) {
            Object obj = jSONArray.get(i);
            if (!(obj instanceof String)) {
              throw new JSONException(nonStringItemMsg + i + nonStringItemSuffix);
            }
            CacheEntry entry = new CacheEntry(session, decodeData((String) obj), null, null, null);
            recordEntries.add(entry);
            entry.toString();
          }
        }
        jSONArray = JsonObject2.optJsonArray(setListTag);
        // Holds the set entries that are usable and bound; parseEntry returns these instances when
        // a group entry equals one.
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null) {
          jSONArray.list.size();
          for (int i = 0; i < jSONArray.list.size(); ++i) {
            app.json.JsonObject2 JsonObject22 = jSONArray.getJsonObject(i);
            longValue = JsonObject22.getLong(idKey);
            app.json.JsonArray jSONArray3 = JsonObject22.optJsonArray(keyListTag);
            HashSet hashSet = new HashSet(jSONArray3.list.size());
            entrySetsById.put(longValue, hashSet);
            for (int j = 0; j < jSONArray3.list.size(); ++j) {
              app.json.JsonObject2 JsonObject23 = jSONArray3.getJsonObject(j);
              Payload payload = decodeData(JsonObject23.getString(dataKey));
              // Stays -1 when the field is absent or unreadable.
              long parentId = -1L;
              try {
                parentId = JsonObject23.getLong(parentIdKey);
              } catch (Exception ex) {
              }
              // The key is looked up by the set's id, while the record is matched by the entry's
              // own parent id.
              CacheKey cacheKey = findById(longValue.longValue());
              ItemRecord record = null;
              for (ItemRecord candidate : tokenEntries.values()) {
                if (candidate != null && candidate.keyId == parentId) {
                  candidate.toString();
                  record = candidate;
                  break;
                }
              }
              CacheEntry CacheEntry = new CacheEntry(session, payload, cacheKey, record, null);
              hashSet.add(CacheEntry);
              // Only entries both usable and bound are offered for reuse by the groups below.
              if (CacheEntry.isUsable() && CacheEntry.isBound()) {
                arrayList.add(CacheEntry);
              }
            }
          }
        }
        jSONArray = JsonObject2.optJsonArray(groupListTag);
        if (jSONArray != null) {
          jSONArray.list.size();
          for (int i = 0; i < jSONArray.list.size(); ++i) {
            app.json.JsonObject2 JsonObject22 = jSONArray.getJsonObject(i);
            longValue = JsonObject22.getLong(parentIdKey);
            app.json.JsonArray jSONArray3 = JsonObject22.optJsonArray(keyListTag);
            HashSet hashSet = new HashSet(jSONArray3.list.size());
            entrySetsByParent.put(longValue, hashSet);
            for (int j = 0; j < jSONArray3.list.size(); ++j) {
              // The group's parent id is passed as the keyId that the item record must match.
              CacheEntry cacheEntry = parseEntry(arrayList, longValue.longValue(), jSONArray3.getJsonObject(j));
              hashSet.add(cacheEntry);
              cacheEntry.toString();
            }
          }
        }
        // The envelope is replaced only when both getCacheKey and getRecord return non-null for
        // the fallback name; otherwise the previous one is kept.
        String str2 = PrefsStore.getString2(((DefaultSessionManager) host).context, fallbackPrefKey, null);
        if (!ResourceReleaser.isEmpty(str2)) {
          CacheKey cacheKey = getCacheKey();
          ItemRecord fallbackRecord = getRecord(str2);
          if (cacheKey != null && fallbackRecord != null) {
            envelope = new MessageEnvelope(str2, cacheKey, fallbackRecord);
          }
        }
      } catch (Throwable e) {
        // Loading failed: try to rebuild only the envelope for the fallback name from the stored data.
        Context context = ((DefaultSessionManager) host).context;
        ItemRecord keyRecord = null;
        String str2 = PrefsStore.getString2(context, fallbackPrefKey, null);
        if (!ResourceReleaser.isEmpty(str2)) {
          try {
            Object nullMarker = app.json.JsonObject2.NULL;
            // Parses the same string again from the start; entries already added by the failed
            // pass stay in the maps.
            app.json.JsonObject2 root = new app.json.JsonObject2(new app.json.JsonTokener(str));
            app.json.JsonArray jSONArray = root.optJsonArray(entryListTag);
            if (jSONArray != null) {
              jSONArray.list.size();
              CacheKey cacheKey = null;
              for (int i = 0; i < jSONArray.list.size(); ++i) {
                CacheKey cacheKey2 = new CacheKey(session, decodeData(jSONArray.getJsonObject(i).getString(urlKey)));
                // Keeps the newest key: with keys A then B, B replaces A only if B.isNewerThan(A).
                if (cacheKey == null || cacheKey2.isNewerThan(cacheKey)) {
                  cacheKey = cacheKey2;
                }
              }
              if (cacheKey != null) {
                jSONArray = root.optJsonArray(itemListTag);
                if (jSONArray != null) {
                  jSONArray.list.size();
                  for (int i = 0; i < jSONArray.list.size(); ++i) {
                    app.json.JsonObject2 JsonObject22 = jSONArray.getJsonObject(i);
                    String keyMsg2 = JsonObject22.getString(nameKey);
                    Payload payload = decodeData(JsonObject22.getString(payloadKey));
                    long keyId = JsonObject22.getLong(idKey);
                    // The first item whose key id equals the newest key's id and whose name equals
                    // the fallback name is used.
                    if (cacheKey.id == keyId && str2.equals(keyMsg2)) {
                      keyRecord = new ItemRecord(payload, cacheKey, session);
                      break;
                    }
                  }
                  if (keyRecord != null) {
                    envelope = new MessageEnvelope(str2, cacheKey, keyRecord);
                  }
                  // Returns once the item array exists, whether or not a record matched.
                  return;
                }
              }
            }
          } catch (Throwable e1) {
          }
        }
      }

    }
  }
}
