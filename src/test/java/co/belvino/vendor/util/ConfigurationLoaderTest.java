/*
 * Feeds ConfigProfile trees to ContactConfigurationLoader and inspects what it passes to
 * EMVConfigurationServiceFacade. The facade is a dynamic proxy that stores each call's arguments
 * under the method name and reports success at once to any IBelvinoConfigurationUpdateListener
 * among them, so the loader never waits. Each test then reads byte arrays from the stored
 * arguments by position.
 */
package co.belvino.vendor.util;

import static org.junit.Assert.assertEquals;

import co.belvino.cardreader.BytesUtils;
import co.belvino.cardreader.CardInterfaceType;
import co.belvino.cardreader.PaymentTags;
import co.belvino.cardreader.TlvUtil;
import co.belvino.os.services.v1.IBelvinoConfigurationUpdateListener;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ConfigurationLoaderTest {

    /**
     * Keyed by method name, so a repeated call replaces the earlier arguments.
     */
    private final Map<String, Object[]> calls = new HashMap<>();

    /** Records each facade call and answers success at once. */
    private EMVConfigurationServiceFacade facade() {
        return (EMVConfigurationServiceFacade) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EMVConfigurationServiceFacade.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    // args is null for methods without parameters, hence the empty array.
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof IBelvinoConfigurationUpdateListener) {
                            ((IBelvinoConfigurationUpdateListener) arg).onSuccess();
                        }
                    }
                    // Null fits void methods; a facade method with a primitive return type would
                    // throw on unboxing.
                    return null;
                });
    }

    private ConfigurationLoader loader() {
        // The logger ignores both request and response text.
        return new ContactConfigurationLoader(facade(), new ConfigurationLoader.ConfigurationLogger() {
            @Override
            public void logRequest(String s) {
            }

            @Override
            public void logResponse(String s) {
            }
        });
    }

    @Test
    public void terminalConfigurationAndMerchantIdArriveAsTlvs() {
        ConfigProfile terminal = new ConfigProfile();
        terminal.setName("Terminal Configuration");
        terminal.setCardInterfaceType(CardInterfaceType.MSR);
        // The test expects this entry and the merchant id to be the only two TLVs sent.
        terminal.addEntry("<9F1A>", "0840");
        ConfigProfile profile = new ConfigProfile();
        profile.setName("MSR");
        profile.setCardInterfaceType(CardInterfaceType.MSR);
        profile.addNode(terminal);

        ConfigurationLoader loader = loader();
        // Set before setTerminalConfiguration, and expected among that call's TLVs.
        loader.setMerchantId("M1");
        loader.setTerminalConfiguration(profile);

        // The third argument of setTerminalConfiguration carries the TLV bytes.
        byte[] data = (byte[]) calls.get("setTerminalConfiguration")[2];
        Map<?, ?> tlvs = TlvUtil.getTLVMap(data);
        assertEquals("M1", new String(((co.belvino.cardreader.TLV) tlvs.get(PaymentTags.MERCHANT_IDENTIFIER)).getValueBytes()));
        assertEquals(2, tlvs.size());
    }

    @Test
    public void caPublicKeyModulusExponentAndChecksumGoToTheirParameters() {
        ConfigProfile key = new ConfigProfile();
        key.setName("K1");
        key.setCardInterfaceType(CardInterfaceType.CT);
        key.addEntry("Index", "92");
        key.addEntry("Hash Algorithm", "01");
        key.addEntry("Sign Algorithm", "01");
        key.addEntry("Hash", "AABB");
        key.addEntry("Exponent", "03");
        key.addEntry("Modulus", "C0FFEE");
        ConfigProfile rid = new ConfigProfile();
        rid.setName("A000000003");
        rid.setCardInterfaceType(CardInterfaceType.CT);
        rid.addEntry("RID", "A000000003");
        rid.addNode(key);
        ConfigProfile keys = new ConfigProfile();
        keys.setName("PublicKeys");
        keys.setCardInterfaceType(CardInterfaceType.CT);
        keys.addNode(rid);

        // The tree runs PublicKeys, then the RID node, then key node K1; null is passed as the
        // first argument.
        loader().loadConfig(null, keys);

        Object[] args = calls.get("setEMVCAPublicKey");
        // Modulus, exponent and checksum land in the sixth, seventh and eighth arguments; the
        // one-byte exponent 03 is left-padded to four bytes, 00000003.
        assertEquals("C0FFEE", BytesUtils.bytesToStringNoSpace((byte[]) args[5]));
        assertEquals("00000003", BytesUtils.bytesToStringNoSpace((byte[]) args[6]));
        assertEquals("AABB", BytesUtils.bytesToStringNoSpace((byte[]) args[7]));
    }

    @Test
    public void revocationEntryKeyIndexIsTheByteAfterTheRid() {
        ConfigProfile revocations = new ConfigProfile();
        revocations.setName("Revocation List");
        revocations.setCardInterfaceType(CardInterfaceType.CT);
        // A0009201 is split by position: A000 as the RID, 0x92 as the key index and the remaining
        // 01 as the third argument.
        revocations.addEntry("1", "A0009201");
        ConfigProfile profile = new ConfigProfile();
        profile.setName("CT");
        profile.setCardInterfaceType(CardInterfaceType.CT);
        profile.addNode(revocations);

        loader().addRevocationEntries(profile);

        Object[] args = calls.get("addEMVRevocationListEntry");
        assertEquals("A000", BytesUtils.bytesToStringNoSpace((byte[]) args[0]));
        assertEquals((byte) 0x92, args[1]);
        assertEquals("01", BytesUtils.bytesToStringNoSpace((byte[]) args[2]));
    }
}
