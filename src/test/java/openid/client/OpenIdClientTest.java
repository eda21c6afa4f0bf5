/*
 * Drives OpenIdClient without binding a real service. Its ServiceConnection is fed a local Stub,
 * and then a Proxy around that stub replaces openId, so getId goes through the binder call path.
 */
package openid.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;

import openid.remote.OpenIdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenIdClientTest {

    @Test
    public void asksTheServiceThroughItsProxy() throws Exception {
        OpenIdService.Stub service = new OpenIdService.Stub() {
            public String getId(String packageName, String signature, String type) {
                return signature == null ? null : packageName + ":" + signature + ":" + type;
            }
        };
        OpenIdClient client = new OpenIdClient();
        client.connection.onServiceConnected(new ComponentName("a", "b"), service);
        // assertSame proves the client stores the very Stub it was handed, not a wrapper.
        assertSame(service, client.openId);

        client.openId = new OpenIdService.Stub.Proxy(service);
        client.signature = "ab";
        // getOpenId asks with the app's package name, the stored signature and the type "OUID".
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ":ab:OUID", client.getOpenId(RuntimeEnvironment.getApplication()));
        client.signature = null;
        // A null signature makes this service return null, which getOpenId turns into "".
        assertEquals("", client.getOpenId(RuntimeEnvironment.getApplication()));
    }
}
