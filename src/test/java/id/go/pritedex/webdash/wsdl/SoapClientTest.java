/*
 * Checks the SOAP client binding against the local test server. call gives the binding an events
 * object, runs one async operation on it and waits until Completed delivers a result. The cases
 * are a found employee, a SOAP fault for an unknown employee and an unreachable port.
 */
package id.go.pritedex.webdash.wsdl;

import static org.junit.Assert.*;

import id.go.pritedex.webdash.AppTestBase;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Test;
import org.ksoap2.SoapFault;

public class SoapClientTest extends AppTestBase {
    private static TMPOperationResult call(String url, Consumer<TMPCommunityBinding> op) {
        // Completed may run on another thread, so the result is kept in an AtomicReference. The
        // wait ends as soon as it is set.
        AtomicReference<TMPOperationResult> res = new AtomicReference<>();
        op.accept(new TMPCommunityBinding(new TMPIServiceEvents() {
            @Override
            public void Starting() {
            }

            @Override
            public void Completed(TMPOperationResult r) {
                res.set(r);
            }
        }, url));
        waitFor(() -> res.get() != null);
        return res.get();
    }

    @Test
    public void replyFaultAndUnreachableService() {
        String url = "http://127.0.0.1:" + server.getPort() + "/soap", key = data().get("key").getAsString();
        TMPresult_pegawai_data p = (TMPresult_pegawai_data) call(url, b -> b.pegawai_dataAsync("email", "sari", key)).Result;
        assertEquals(user("sari").get("url_foto").getAsString(), p.url_foto);
        assertEquals("sari@office.example", p.email);
        assertEquals(user("sari").get("jabatan").getAsString(), p.jabatan);

        TMPOperationResult r = call(url, b -> b.pegawai_dataAsync("email", "nobody", key));
        // An unknown employee gives no Result. Instead it gives a SoapFault carrying the server's
        // message, with pegawai_data as the method name.
        assertNull(r.Result);
        assertEquals("pegawai_data", r.MethodName);
        assertTrue(r.Exception instanceof SoapFault);
        assertEquals("Data pegawai tidak ditemukan", r.Exception.getMessage());

        // Nothing is expected to listen on port 1 of localhost, so the failure is a plain
        // IOException rather than a SoapFault.
        r = call("http://127.0.0.1:1/soap", b -> b.loginAsync("budi", "rahasia1", key));
        assertNull(r.Result);
        assertTrue(r.Exception instanceof IOException && !(r.Exception instanceof SoapFault));
    }
}
