/*
 * Computes and checks a CMAC-style tag over a byte array with a SecretKey whose algorithm must
 * equal requiredKeyAlgorithm. sign and verify both call computeMac. computeMac builds a new
 * CmacEngine on each call, derives two subkeys, feeds the data in block by block, pads the last
 * block only when it is short, and encrypts that block. The static strings are filled when the
 * class loads, so requiredKeyAlgorithm is set before any constructor reads it.
 */
package crypto;

import com.netflix.msl.MslCryptoException;

import app.bytes.FixedByteArray;
import errorcodes.CryptoError;
import app.crypto.mac.CmacEngine;
import crypto.params.CipherKeyParameters;

import javax.crypto.SecretKey;

public final class MacSigner
  implements Signer
{
  public final SecretKey key;
  static String invalidKeyMessage,nullKeyMessage,negativeLengthMessage;
  static String requiredKeyAlgorithm;
  
  static
  {
    initStrings(false);
  }

  
  /**
   * A null key is accepted here, and sign and verify then throw MslCryptoException. A non-null key
   * whose algorithm differs from requiredKeyAlgorithm is rejected.
   */
  public MacSigner(SecretKey paramSecretKey)
  {
    if ((paramSecretKey == null) || (paramSecretKey.getAlgorithm().equals(requiredKeyAlgorithm))) {
      this.key = paramSecretKey;
    } else {
      throw new IllegalArgumentException(invalidKeyMessage);
    }
  }
  
  /**
   * Passing true only makes the same assignments run twice, through the nested call with false.
   */
  public static void initStrings(boolean ignored) {
      if (ignored) initStrings(false);

      invalidKeyMessage = StringCodec.decode("");
      nullKeyMessage = StringCodec.decode("");
      negativeLengthMessage = StringCodec.decode("");
      requiredKeyAlgorithm = StringCodec.decode("");
  }
  
  public final byte[] computeMac(byte[] data) {
        byte[] rawKey = key.getEncoded();

        FixedByteArray fba = new FixedByteArray(rawKey, rawKey.length);

        CipherKeyParameters ckp = new CipherKeyParameters();
        CmacEngine macer = new CmacEngine(ckp, 128);
        
        macer.cipher.init(fba);

        /*
         * derive the subkeys from the encrypted zero block
         */
        byte[] zeroBlock = macer.inputBlock;
        byte[] encryptedZero = new byte[zeroBlock.length];
        macer.cipher.processBlock(0, zeroBlock, encryptedZero);

        // scratchBuffer gets the first doubling of the encrypted zero block, and tempDoubleBlock
        // gets the doubling of that. The padding step below picks one of the two.
        macer.tempDoubleBlock = macer.doubleBlock(macer.scratchBuffer = macer.doubleBlock(encryptedZero));

        for (int i=0;i<macer.macBlock.length;i++)
        {
            macer.macBlock[i] = 0;
        }
        
        macer.bufferOffset = 0;

        macer.cipher.reset();
        
        int length = data.length;

        if (length < 0)
        {
            throw new IllegalArgumentException(negativeLengthMessage);
        }

        int blockSize = macer.cipher.cipher.getBlockSize();

        int gapLength = blockSize - macer.bufferOffset;
        
        // Example with block size 16 and 20 bytes of data: the first 16 bytes fill the block and
        // are encrypted, and length drops to 4. The loop is skipped, and the copy below takes
        // bytes 16..19 from offset gapLength 16. With 16 bytes or fewer, gapLength becomes 0 and
        // all the data is copied from the start.
        if (length > gapLength)
        {
            System.arraycopy(data, 0, macer.macBlock, macer.bufferOffset, gapLength);
            
            macer.cipher.processBlock(0, macer.macBlock, macer.tweakBlock);
            
            macer.bufferOffset  = 0;
            length        -= gapLength;

            while (length > blockSize)
            {
                macer.cipher.processBlock(gapLength, data, macer.tweakBlock);
                length        -= blockSize;
                gapLength     += blockSize;
            }
        }
        else
        {
            gapLength = 0;
        }

        System.arraycopy(data, gapLength, macer.macBlock, macer.bufferOffset, length);
        macer.bufferOffset += length;
        
        byte[] out = new byte[macer.keyByteLength];
        byte[] block;

        /*
         * pad out the final block
         */
        int padOffset = macer.bufferOffset;
        // A full last block (16 of 16 bytes) is XORed with scratchBuffer without padding. A short
        // block gets a 0x80 byte (-128) after the data and zeros to the end, and is XORed with
        // tempDoubleBlock. Empty input counts as short, because its offset is 0.
        if (macer.cipher.cipher.getBlockSize() != padOffset)
        {
            macer.macBlock[padOffset] = -128;
            for (int i = padOffset + 1; i < macer.macBlock.length; i++)
            {
                macer.macBlock[i] = 0;
            }
            block = macer.tempDoubleBlock;
        }
        else
        {
            block = macer.scratchBuffer;
        }
        
        for (int i=0;i<macer.tweakBlock.length;i++)
        {
            macer.macBlock[i] ^= block[i];
        }
        
        macer.cipher.processBlock(0, macer.macBlock, macer.tweakBlock);
       
        // Only the first keyByteLength bytes of the encrypted final block form the tag.
        System.arraycopy(macer.tweakBlock, 0, out, 0, macer.keyByteLength);
            
        /*
         * Reset the engine and the mac.
        */
        for (int i=0;i<macer.macBlock.length;i++)
        {
            macer.macBlock[i] = 0;
        }
        
        macer.bufferOffset = 0;
        macer.cipher.reset();
        
        return out;
   
  }
  
  @Override
  public final boolean verify(byte[] data, Signature2 signature) throws MslCryptoException
  {
    if (this.key == null) {
      throw new MslCryptoException(CryptoError.VERIFY_KEY_MISSING, nullKeyMessage);
    }
    byte[] mac = computeMac(data);
    byte[] generatedSignature = signature.bytes;
    int i = 0;
    boolean bool = true;
    
    // A length mismatch fails at once. Otherwise every byte pair is XORed into i, so the loop
    // always runs over the whole tag and fails if any pair differed.
    if (mac.length != generatedSignature.length) {
      bool = false;
    } else {
      for (int i2 = 0; i2 < mac.length; i2++) {
        i |= mac[i2] ^ generatedSignature[i2];
      }
      if (i != 0) {
        bool = false;
      }
    }
    return bool;
  }
  
  @Override
  public final Signature2 sign(byte[] data)
    throws MslCryptoException
    
  {
    if (this.key == null) {
      throw new MslCryptoException(CryptoError.SIGN_KEY_MISSING, nullKeyMessage);
    }
    byte[] signature = computeMac(data);
    return new Signature2(signature);
  }
}
