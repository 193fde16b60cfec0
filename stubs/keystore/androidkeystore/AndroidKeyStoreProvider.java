/*
 * Stand-in for the Android device keystore, which is not in the JVM. A JCA provider named
 * "AndroidKeyStore" with an in-memory KeyStore and an AES KeyGenerator, just what MasterKey and
 * Tink call, so that EncryptedSharedPreferences runs under Robolectric. Registered for the test
 * JVM by androidkeystore.security (surefire's argLine in app/pom.xml). Loaded by the system class
 * loader, so it reads the sandbox's KeyGenParameterSpec by reflection.
 */
package androidkeystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {
    /** The keys of this JVM, by alias, as the device keystore keeps them across app runs. */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android device keystore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Members that MasterKey and Tink do not call. */
    static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("not used by MasterKey or Tink");
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public void engineDeleteEntry(String alias) { throw unused(); }
        @Override public Enumeration<String> engineAliases() { throw unused(); }
        @Override public int engineSize() { throw unused(); }
        @Override public boolean engineIsKeyEntry(String alias) { throw unused(); }
        @Override public boolean engineIsCertificateEntry(String alias) { throw unused(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw unused(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw unused(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw unused(); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { throw unused(); }
        @Override public Certificate engineGetCertificate(String alias) { throw unused(); }
        @Override public String engineGetCertificateAlias(Certificate cert) { throw unused(); }
        @Override public Date engineGetCreationDate(String alias) { throw unused(); }
        @Override public void engineStore(OutputStream stream, char[] password) { throw unused(); }
    }

    /** Reads alias and key size off the KeyGenParameterSpec and keeps the new key under the alias. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private final SecureRandom random = new SecureRandom();
        private String alias;
        private int keySizeBits;

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom ignored) {
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                keySizeBits = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Expected a KeyGenParameterSpec", e);
            }
        }

        @Override protected void engineInit(SecureRandom ignored) { throw unused(); }
        @Override protected void engineInit(int keySize, SecureRandom ignored) { throw unused(); }

        @Override protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[keySizeBits / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            KEYS.put(alias, key);
            return key;
        }
    }
}
