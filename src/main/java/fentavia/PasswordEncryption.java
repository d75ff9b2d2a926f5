/*
 * Encrypts and decrypts short strings with Triple DES (DESede) under a fixed key held in the
 * class, and exchanges the ciphertext as MIME Base64 text. The constructor builds the key spec,
 * key factory and cipher once. Encrypt and decrypt each derive the secret key and re-initialise
 * the shared cipher before using it. Checked crypto failures become EncryptionException, while
 * null or blank input raises IllegalArgumentException.
 */
package fentavia;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import java.util.Base64;

public class PasswordEncryption
{

    public static final String DESEDE = "DESede";
    /**
     * Carries the underlying crypto or encoding failure as its cause, so callers handle a single
     * checked type.
     */
    public static class EncryptionException extends Exception
    {
        public EncryptionException(Throwable cause) { super(cause); }
    }

    private Cipher cipher;
    private SecretKeyFactory keyFactory;
    private KeySpec keySpec;

    public PasswordEncryption()
        throws PasswordEncryption.EncryptionException
    {
        // DESedeKeySpec needs at least 24 key bytes, so a key shorter than 24 characters after
        // trimming is rejected before any crypto setup.
        if("REPLACE_WITH_24_CHAR_KEY".trim().length() < 24)
            throw new IllegalArgumentException("Key length is less than 24");
        try
        {
            byte key[] = "REPLACE_WITH_24_CHAR_KEY".getBytes("UTF8");
            keySpec = new DESedeKeySpec(key);
            keyFactory = SecretKeyFactory.getInstance(DESEDE);
            // With only the algorithm name, the mode and padding come from the provider's
            // defaults, and encrypt and decrypt share that same cipher.
            cipher = Cipher.getInstance(DESEDE);
        }
        catch(InvalidKeyException e)
        {
            throw new EncryptionException(e) {};
        }
        catch(UnsupportedEncodingException e)
        {
            throw new EncryptionException(e) {};
        }
        catch(NoSuchAlgorithmException e)
        {
            throw new EncryptionException(e) {};
        }
        catch(NoSuchPaddingException e)
        {
            throw new EncryptionException(e) {};
        }
    }

    private static String bytesToString(byte bytes[])
    {
        // encrypt turns the text into UTF-8 bytes, so the bytes are read back as UTF-8.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Decodes MIME Base64 text, which may contain line breaks, then decrypts it and returns the
     * plaintext read as UTF-8. Null or blank input is refused. A failure while decoding or
     * decrypting, such as bad padding, surfaces as EncryptionException.
     */
    public String decrypt(String message)
        throws PasswordEncryption.EncryptionException
    {
        if(message != null && message.trim().length() > 0)
            try
            {
                SecretKey key = keyFactory.generateSecret(keySpec);
                // The cipher is initialised on every call because encrypt and decrypt share it,
                // and the last mode set stays in force.
                cipher.init(Cipher.DECRYPT_MODE, key);
                byte message_bytes[] = Base64.getMimeDecoder().decode(message);
                byte plainTextBytes[] = cipher.doFinal(message_bytes);
                return bytesToString(plainTextBytes);
            }
            catch(Exception e)
            {
                throw new EncryptionException(e) {};
            }
        else
            throw new IllegalArgumentException("null");
    }

    /**
     * Returns the cipher output as MIME Base64, which breaks lines every 76 characters with CRLF;
     * the MIME decoder in decrypt reads that form back.
     */
    public String encrypt(String unencryptedString)
        throws PasswordEncryption.EncryptionException
    {
        if(unencryptedString != null && unencryptedString.trim().length() != 0)
            try
            {
                SecretKey key = keyFactory.generateSecret(keySpec);
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte plainText[] = unencryptedString.getBytes("UTF8");
                byte encryptedText[] = cipher.doFinal(plainText);
                return Base64.getMimeEncoder().encodeToString(encryptedText);
            }
            catch(Exception e)
            {
                throw new EncryptionException(e) {};
            }
        else
            throw new IllegalArgumentException("null");
    }

}
