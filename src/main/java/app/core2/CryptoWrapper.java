/*
 * Adapts a KeyProvider delegate to encrypt, sign, verify and decrypt calls on a CipherEnvelope.
 * For each crypto call it casts the delegate to DeviceKeyProvider, and for getIdentity to
 * DrmProvisioner. Each crypto method makes one attempt. When the provider's shouldRetry accepts
 * the failure, it clears envelope.key and tries once more. A result that stays null comes back as
 * DeviceKeyProvider.EMPTY, while verify falls back to false. Log and identity strings live in
 * static fields that initStrings fills when the class loads.
 */
package app.core2;

import app.core.crypto.CipherHandler;
import app.crypto.derive.KeyDerivationSpec;
import app.crypto.envelope.CipherEnvelope;
import app.crypto.envelope.Identifier;
import app.deviceauth2.DeviceKeyProvider;
import app.deviceauth2.DrmProvisioner;
import app.deviceauth2.ErrorMessages;
import app.deviceauth2.KeyProvider;
import app.deviceauth2.PrefMode;
import com.netflix.mediaclient.Log;
import com.netflix.msl.client.error.RestoreKeyFailedException;

public final class CryptoWrapper {
   static String signLogMessage;
   static String verifyLogPrefix;
   static String nullCipherMessage;
   static String nullCryptoMessage;
   static String missingKeyMessage;
   static String missingCipherMessage;
   static String identity;
   /**
    * Set once by the constructor. Each method casts it to DeviceKeyProvider or DrmProvisioner, so
    * a delegate of another type fails with ClassCastException at that call.
    */
   public final KeyProvider delegate;

   static {
      // Fills the static strings before any instance method can log with them.
      initStrings(false);
   }

   public final byte[] encrypt(CipherEnvelope envelope, Identifier identifier, byte[] data, byte[] extra) {
      DeviceKeyProvider provider = (DeviceKeyProvider)this.delegate;
      // Dereferences the provider so that a null delegate fails here with NullPointerException,
      // before any crypto work starts.
      provider.getClass();

      byte[] result = null;
      try {
         result = provider.encrypt(envelope, identifier, data, extra);
      } catch (Throwable e) {
         // retry once after dropping the cached key
         if (provider.shouldRetry(e)) {
            // The second attempt runs with envelope.key cleared. The catch retries only when
            // shouldRetry accepts the first error; otherwise result stays null.
            envelope.key = null;

            try {
               result = provider.encrypt(envelope, identifier, data, extra);
            } catch (Throwable retryError) {
               // A second failure is passed to handleError, and the method falls through to return
               // EMPTY.
               provider.handleError(retryError);
            }
         }
      }

      // Callers never get null back: a failed or null result becomes DeviceKeyProvider.EMPTY.
      return result != null ? result : DeviceKeyProvider.EMPTY;
   }

   public final byte[] sign(CipherEnvelope envelope, Identifier identifier, byte[] data, byte[] extra) {
      DeviceKeyProvider provider = (DeviceKeyProvider)this.delegate;
      provider.getClass();
      // This is logged before the attempt and without checking Log.enabled, unlike the verify
      // result below.
      Log.debug(DeviceKeyProvider.TAG, signLogMessage);

      byte[] result = null;
      try {
         result = provider.sign(envelope, identifier, data, extra);
      } catch (Throwable e) {
         // retry once after dropping the cached key
         if (provider.shouldRetry(e)) {
            // Same one-retry scheme as encrypt: the key is dropped only when shouldRetry accepts
            // the first error.
            envelope.key = null;

            try {
               result = provider.sign(envelope, identifier, data, extra);
            } catch (Throwable retryError) {
               provider.handleError(retryError);
            }
         }
      }

      return result != null ? result : DeviceKeyProvider.EMPTY;
   }

   public final boolean verify(CipherEnvelope envelope, Identifier identifier, byte[] data, byte[] signature) {
      DeviceKeyProvider provider = (DeviceKeyProvider)this.delegate;
      provider.getClass();
      boolean verified = false;

      try {
         // Verification goes through the CipherHandler that findCipher picks for the envelope. A
         // missing handler or a null identifier only logs a warning and leaves verified false.
         CipherHandler handler = provider.findCipher(envelope);
         if(handler == null) {
            Log.warn(DeviceKeyProvider.TAG, missingCipherMessage);
         } else if(identifier != null) {
            verified = handler.verify(identifier.value, data, signature);
         } else {
            Log.warn(DeviceKeyProvider.TAG, nullCryptoMessage);
         }
      } catch (Throwable e) {
         // An error that shouldRetry rejects returns false at once and skips the result log below.
         if(!provider.shouldRetry(e)) {
            return verified;
         }
         envelope.key = null;

         try {
            CipherHandler handler = provider.findCipher(envelope);
            if(handler == null) {
               Log.warn(DeviceKeyProvider.TAG, missingCipherMessage);
            } else if(identifier != null) {
               verified = handler.verify(identifier.value, data, signature);
            } else {
               Log.warn(DeviceKeyProvider.TAG, nullCryptoMessage);
            }
         } catch (Throwable retryError) {
            // Here handleError's answer matters. False returns false without logging. True falls
            // through to log and return verified, which stays false because the retry threw before
            // assigning it.
            if(!provider.handleError(retryError)) {
               return verified;
            }
         }
      }

      // The message is built only when logging is on. It is the prefix followed by true or false.
      if(Log.enabled) {
         Log.debug(DeviceKeyProvider.TAG, new StringBuilder(verifyLogPrefix).append(verified).toString());
      }

      return verified;
   }

   public final String getIdentity() {
      ErrorMessages.getMessage(((DrmProvisioner)this.delegate).errorCode);
      // Returns the static identity string set by initStrings, which is the same for every
      // instance.
      return identity;
   }

   public final CipherEnvelope restoreKey(Identifier identifier) throws RestoreKeyFailedException {
      // Delegates directly with no retry, so a RestoreKeyFailedException from the provider reaches
      // the caller.
      return ((DeviceKeyProvider)this.delegate).restoreKey(identifier);
   }

   public final byte[] decrypt(CipherEnvelope envelope, Identifier identifier, byte[] data) {
      DeviceKeyProvider provider = (DeviceKeyProvider)this.delegate;
      provider.getClass();

      byte[] result = null;
      try {
         // Same shape as verify, but failures map to EMPTY instead of false. A missing handler or
         // identifier logs a warning and leaves result null.
         CipherHandler handler = provider.findCipher(envelope);
         if(handler == null) {
            Log.warn(DeviceKeyProvider.TAG, nullCipherMessage);
         } else if(identifier != null) {
            result = handler.decrypt(identifier.value, data);
         } else {
            Log.warn(DeviceKeyProvider.TAG, missingKeyMessage);
         }
      } catch (Throwable e) {
         // An error that shouldRetry rejects ends decryption with EMPTY, without a second attempt.
         if(!provider.shouldRetry(e)) {
            return DeviceKeyProvider.EMPTY;
         }
         envelope.key = null;

         try {
            CipherHandler handler = provider.findCipher(envelope);
            if(handler == null) {
               Log.warn(DeviceKeyProvider.TAG, nullCipherMessage);
            } else if(identifier != null) {
               result = handler.decrypt(identifier.value, data);
            } else {
               Log.warn(DeviceKeyProvider.TAG, missingKeyMessage);
            }
         } catch (Throwable retryError) {
            if(!provider.handleError(retryError)) {
               return DeviceKeyProvider.EMPTY;
            }
         }
      }

      return result != null ? result : DeviceKeyProvider.EMPTY;
   }

   public final CipherEnvelope deriveKey(KeyDerivationSpec spec, byte[] data, Identifier first, Identifier second) {
      return ((DeviceKeyProvider)this.delegate).deriveKey(spec, data);
   }

   public CryptoWrapper(PrefMode provider) {
      // Stored as the KeyProvider delegate. The methods cast it later, so the object passed must
      // also be a DeviceKeyProvider for the crypto calls and a DrmProvisioner for getIdentity.
      this.delegate = provider;
   }

   /**
    * With true, the nested call assigns every field and then the assignments below run again; with
    * false they run once. The static initializer calls it with false.
    */
   public static void initStrings(boolean repeat) {
      if(repeat) {
         initStrings(false);
      }

      signLogMessage = StringDecoder.decodeString("");
      nullCryptoMessage = StringDecoder.decodeString("");
      verifyLogPrefix = StringDecoder.decodeString("");
      identity = StringDecoder.decodeString("");
      nullCipherMessage = StringDecoder.decodeString("");
      missingKeyMessage = StringDecoder.decodeString("");
      missingCipherMessage = StringDecoder.decodeString("");
   }
}
