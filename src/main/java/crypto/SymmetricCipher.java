/*
 * Encrypts and decrypts byte arrays with a SecretKey through a JCA Cipher for the transformation
 * in cipherTransformation. Results are wrapped in CipherEnvelope objects that carry a key id, a
 * 16-byte IV and the ciphertext. encrypt draws a new IV from the given Random on each call, and
 * decrypt reads the IV back from the envelope. Both methods take their Cipher from the map in
 * CipherCache.cache, creating one per transformation on first use. They turn a missing algorithm
 * or padding into MslInternalException, and other JCA failures into MslCryptoException with a
 * CryptoError code.
 */
package crypto;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslInternalException;

import errorcodes.CryptoError;
import errorcodes.KeyIds;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Map;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class SymmetricCipher
{
	/**
	 * Source of IVs: encrypt calls nextBytes on it, and decrypt never uses it.
	 */
	public final Random random;
	public final SecretKey key;
  static String invalidKeyMessage;
  static String nullKeyMessage;
  static String noPaddingMessage;
  static String noAlgorithmMessage;
  static String cipherTransformation;
  static String keyAlgorithm;
  static String encryptBlockSizeMessage;
  static String encryptBadPaddingMessage;
  
  static
  {
    initStrings(false);
  }

	/**
	 * Sets the messages, the transformation name and the required key algorithm. The static block
	 * calls this with false at class load, so the constructor's algorithm check sees keyAlgorithm
	 * already set. A true argument only repeats the assignments.
	 */
	public static void initStrings(boolean ignored) {
		if (ignored) initStrings(false);

		cipherTransformation = StringCodec.decode("");
		invalidKeyMessage = StringCodec.decode("");
		noAlgorithmMessage = StringCodec.decode("");
		encryptBadPaddingMessage = StringCodec.decode("");
		keyAlgorithm = StringCodec.decode("");
		noPaddingMessage = StringCodec.decode("");
		nullKeyMessage = StringCodec.decode("");
		encryptBlockSizeMessage = StringCodec.decode("");
	}
  
  /**
   * A null key is allowed, and encrypt and decrypt then throw MslCryptoException with their
   * KEY_MISSING code. A non-null key must report keyAlgorithm as its algorithm.
   */
  public SymmetricCipher(Random paramRandom, SecretKey paramSecretKey)
  {
    if ((paramSecretKey != null) && (!paramSecretKey.getAlgorithm().equals(keyAlgorithm))) {
      throw new IllegalArgumentException(invalidKeyMessage);
    }
    this.key = paramSecretKey;
    this.random = paramRandom;
  }
  
  public final byte[] decrypt(CipherEnvelope paramCipherEnvelope)
    throws MslCryptoException
  {
    if (this.key == null) {
      throw new MslCryptoException(CryptoError.DECRYPT_KEY_MISSING, this.nullKeyMessage);
    }
    try
    {
      byte[] ciphertext = paramCipherEnvelope.ciphertext;
      // Empty ciphertext gives an empty result without looking up or initialising a Cipher.
      if (ciphertext.length == 0) {
        return new byte[0];
      }
      byte[] ivBytes = paramCipherEnvelope.iv;

			String transformation = this.cipherTransformation;
			
			// The cached Cipher is reused across calls. This works because init below resets it
			// with this call's mode, key and IV.
			Map<String,Cipher> ciphers = (Map<String,Cipher>) CipherCache.cache.get();
			 
			if (!ciphers.containsKey(transformation))
				ciphers.put(transformation, Cipher.getInstance(transformation));
					
			Cipher localCipher = ciphers.get(transformation);
      
      AlgorithmParameterSpec iv = new IvParameterSpec(ivBytes);
      localCipher.init(Cipher.DECRYPT_MODE, this.key, iv);
      return localCipher.doFinal(ciphertext);
      
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
        // Index errors thrown anywhere in the try block are reported as
        // DECRYPT_INDEX_OUT_OF_BOUNDS instead of propagating unchecked.
        throw new MslCryptoException(CryptoError.DECRYPT_INDEX_OUT_OF_BOUNDS, e);
     
    }
    catch (NoSuchAlgorithmException ex)
    {
      throw new MslInternalException(this.noAlgorithmMessage, ex);
    }
    catch (NoSuchPaddingException ex)
    {
      throw new MslInternalException(this.noPaddingMessage, ex);
    }    
    catch (InvalidKeyException ex)
    {
      throw new MslCryptoException(CryptoError.INVALID_KEY, ex);
    }
    catch (InvalidAlgorithmParameterException ex)
    {
      throw new MslCryptoException(CryptoError.INVALID_ALGORITHM_PARAMETERS, ex);
    }
    catch (IllegalBlockSizeException ex)
    {
      throw new MslCryptoException(CryptoError.DECRYPT_ILLEGAL_BLOCK_SIZE, ex);
    }  
    catch (BadPaddingException ex)
    {
      throw new MslCryptoException(CryptoError.DECRYPT_BAD_PADDING, ex);
    }
 
  }
  
  public final CipherEnvelope encrypt(byte[] plaintext, EncryptionMode mode, String keyId)
    throws MslCryptoException
  {
    if (this.key == null) {
      throw new MslCryptoException(CryptoError.ENCRYPT_KEY_MISSING, nullKeyMessage);
    }
    // The IV is generated before the empty-plaintext check. So every call, even with empty input,
    // takes 16 bytes from random and returns a new IV in the envelope.
    byte[] iv = new byte[16];
		
		this.random.nextBytes(iv);
    try
    {
			byte[] ciphertext;
			if (plaintext.length == 0) {
				ciphertext = new byte[0];
			} else {
				
        String transformation = this.cipherTransformation;
			
        Map<String,Cipher> ciphers = (Map<String,Cipher>) CipherCache.cache.get();
			 
        if (!ciphers.containsKey(transformation))
				  ciphers.put(transformation, Cipher.getInstance(transformation));
					
        Cipher localCipher = ciphers.get(transformation);
        
        AlgorithmParameterSpec ivParams = new IvParameterSpec(iv);
        localCipher.init(Cipher.ENCRYPT_MODE, this.key, ivParams);
        ciphertext = localCipher.doFinal(plaintext);
			}

      // keyId is used only in WITH_KEY_ID mode, and any other mode stores KeyIds.DEFAULT instead.
      if (mode == EncryptionMode.WITH_KEY_ID) {
         return new CipherEnvelope(keyId, iv, ciphertext);
      } else {
          return new CipherEnvelope(KeyIds.DEFAULT, iv, ciphertext);
      }       
      
    }
    catch (NoSuchPaddingException ex)
    {
      throw new MslInternalException(this.noPaddingMessage, ex);
    }
    catch (NoSuchAlgorithmException ex)
    {
      throw new MslInternalException(this.noAlgorithmMessage, ex);
    }
    catch (InvalidKeyException ex)
    {
      throw new MslCryptoException(CryptoError.INVALID_KEY, ex);
    }
    catch (InvalidAlgorithmParameterException ex)
    {
      throw new MslCryptoException(CryptoError.INVALID_ALGORITHM_PARAMETERS, ex);
    }
    catch (IllegalBlockSizeException ex)
    {
      // encrypt adds its own message strings for block-size and padding failures, while decrypt
      // passes only the code and the cause.
      throw new MslCryptoException(CryptoError.ENCRYPT_ILLEGAL_BLOCK_SIZE, this.encryptBlockSizeMessage, ex);
    }
    catch (BadPaddingException ex)
    {
      throw new MslCryptoException(CryptoError.ENCRYPT_BAD_PADDING, this.encryptBadPaddingMessage, ex);
    }
  }
}
