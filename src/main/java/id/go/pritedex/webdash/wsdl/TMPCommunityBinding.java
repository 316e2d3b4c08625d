/*
 * Wraps a SOAP web service for Android. Each public ...Async method queues a background task that
 * calls a private synchronous operation. That operation builds a request envelope, sends it over
 * HTTP or HTTPS through execute, and maps the response's "return" element to a result class. Each
 * call to execute creates its own transport and envelope, so calls share only the constructor's
 * url and callback plus the logging flag and header list. Results and exceptions from an operation
 * are never thrown to the caller of ...Async. They reach callback.Completed wrapped in a
 * TMPOperationResult, after callback.Starting has fired.
 */
package id.go.pritedex.webdash.wsdl;

import android.os.AsyncTask;
import android.util.Log;

import com.easywsdl.exksoap2.transport.AdvancedHttpTransportSE;
import com.easywsdl.exksoap2.transport.AdvancedHttpsTransportSE;
import com.easywsdl.exksoap2.ws_specifications.profile.WS_Profile;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.transport.Transport;

public class TMPCommunityBinding {
    private final String url;
    /**
     * Notified through Starting and Completed for every async operation, from AsyncTask's hooks
     * that run on the UI thread.
     */
    private final TMPIServiceEvents callback;
    /**
     * When true, execute sets the transport's debug flag, and the request and response dumps are
     * then logged after the call.
     */
    private boolean enableLogging;

    /**
     * Headers passed unchanged to every transport call in sendRequest.
     */
    private List<HeaderProperty> httpHeaders;

    public TMPCommunityBinding(TMPIServiceEvents callback, String url)
    {
        this.callback = callback;
        this.url = url;
    }

    private Transport createTransport()
     {
         try {
             URI uri = new URI(this.url);
             if (uri.getScheme().equalsIgnoreCase("https")) {
                 int port = uri.getPort() > 0 ? uri.getPort() : 443;
                 return new AdvancedHttpsTransportSE(uri.getHost(), port, uri.getPath(), 60000);
             } else {
                 return new AdvancedHttpTransportSE(this.url, 60000);
             }
         } catch (URISyntaxException e) {
             return null;
         }

    }

    /**
     * Every request uses SOAP 1.1, so TMPExtendedSoapSerializationEnvelope.writeProperty marks
     * null values with xsi:null rather than xsi:nil.
     */
    private TMPExtendedSoapSerializationEnvelope createEnvelope(){
        return new TMPExtendedSoapSerializationEnvelope(SoapEnvelope.VER11);
    }

    /**
     * Dispatches on the concrete transport class because the call overload that takes headers and
     * a WS_Profile is reached through each transport type, not through Transport. Anything that is
     * not the plain HTTP type is cast to the HTTPS type.
     */
    private void sendRequest(String soapAction, TMPExtendedSoapSerializationEnvelope envelope,
            Transport transport, WS_Profile ws_profile) throws Exception {

        if(transport instanceof AdvancedHttpTransportSE)
            ((AdvancedHttpTransportSE)transport).call(soapAction, envelope,httpHeaders,null,ws_profile);
        else
            ((AdvancedHttpsTransportSE)transport).call(soapAction, envelope,httpHeaders,null,ws_profile);


    }

    /**
     * Pulls the named part out of a response body and converts it with the envelope's get. A null
     * body gives null. A SoapPrimitive converts only if its own name equals info. Any other object
     * is treated as a SoapObject, and a child named info takes precedence over the object itself
     * being named info. Example: a body with a child "return" yields that child converted to
     * clazz, while a primitive named "other" gives null.
     */
    private Object getResult(Class<?> clazz, Object obj, String info, TMPExtendedSoapSerializationEnvelope __envelope) {
        if(obj == null)
            return null;

        if (obj instanceof SoapPrimitive) {
            SoapPrimitive primitive =(SoapPrimitive) obj;
            if(primitive.getName().equals(info)){
                return __envelope.get(obj, clazz,false);
            }
        }
        else if(((SoapObject)obj).hasProperty(info)){
            SoapObject soapObject =(SoapObject)obj;
            Object result = soapObject.getProperty(info);
            if(result==null)
                return null;
            return __envelope.get(result, clazz,false);
        }
        else if(((SoapObject)obj).getName().equals(info)){
            return __envelope.get(obj, clazz,false);
        }
        return null;

    }

//Infrastructure

        interface TMPIWcfMethod{
            /**
             * Builds the fully populated request envelope; execute calls it once, before sending.
             */
            TMPExtendedSoapSerializationEnvelope CreateSoapEnvelope();
            /**
             * Turns envelope.bodyIn into the operation's result; execute calls it only when the
             * body is not a SoapFault.
             */
            Object ProcessResult(TMPExtendedSoapSerializationEnvelope __envelope,Object _object);
        }



//Operations


    private TMPresult_login login(final String username, final String password, final String key) throws Exception {
        WS_Profile profile= new WS_Profile();
        Object response = execute(new TMPIWcfMethod() {
                  @Override
                  public   TMPExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                      TMPExtendedSoapSerializationEnvelope __envelope= createEnvelope();
                      // The request element is "login" in namespace "urn:server". Its children are
                      // written in the order they are added and carry an empty namespace. A null
                      // argument becomes NullNilElement, so an element marked nil is still
                      // emitted; under SOAP 1.1 that is xsi:null="true".
                      SoapObject request = new SoapObject("urn:server", "login");
                      __envelope.setOutputSoapObject(request);
                      PropertyInfo __info = new PropertyInfo();
                      __info.namespace = "";
                      __info.name = "username";
                       __info.type = PropertyInfo.STRING_CLASS;
                      __info.setValue((username==null)? SoapPrimitive.NullNilElement : username);
                      request.addProperty(__info);
                      __info = new PropertyInfo();
                      __info.namespace = "";
                      __info.name = "password";
                       __info.type = PropertyInfo.STRING_CLASS;
                      __info.setValue((password==null)? SoapPrimitive.NullNilElement : password);
                      request.addProperty(__info);
                      __info = new PropertyInfo();
                      __info.namespace = "";
                      __info.name = "key";
                       __info.type = PropertyInfo.STRING_CLASS;
                      __info.setValue((key==null)? SoapPrimitive.NullNilElement : key);
                      request.addProperty(__info);
                          return __envelope;
                  }

                  @Override
                  public   Object ProcessResult(TMPExtendedSoapSerializationEnvelope __envelope, Object _object) {
                          return getResult(TMPresult_login.class, _object, "return", __envelope);
                  }
              }, "urn:server#login", profile);
              // ProcessResult yields a TMPresult_login or null, and null also covers the case
              // where get fails to convert the response.
              return (TMPresult_login )response;
    }

    /*
    LOGIN
    */
    public void loginAsync(final String username, final String password, final String key)
    {
          // The label "login" becomes MethodName in the result, so one shared callback can tell
          // operations apart.
          executeAsync(new TMPFunctions.IFunc<TMPresult_login>() {
              @Override
              public TMPresult_login Func() throws Exception {
                  return login( username, password, key);
              }
          },"login");

    }






    private TMPresult_pegawai_data pegawai_data(final String jenisinput, final String input, final String key) throws Exception {
        WS_Profile profile= new WS_Profile();
        Object response = execute(new TMPIWcfMethod() {
                  @Override
                  public   TMPExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                      TMPExtendedSoapSerializationEnvelope __envelope= createEnvelope();
                      // Same layout as login: three unqualified string children in the order
                      // jenisinput, input, key, with nulls sent nil-marked.
                      SoapObject request = new SoapObject("urn:server", "pegawai_data");
                      __envelope.setOutputSoapObject(request);
                      PropertyInfo __info = new PropertyInfo();
                      __info.namespace = "";
                      __info.name = "jenisinput";
                       __info.type = PropertyInfo.STRING_CLASS;
                      __info.setValue((jenisinput==null)? SoapPrimitive.NullNilElement : jenisinput);
                      request.addProperty(__info);
                      __info = new PropertyInfo();
                      __info.namespace = "";
                      __info.name = "input";
                       __info.type = PropertyInfo.STRING_CLASS;
                      __info.setValue((input==null)? SoapPrimitive.NullNilElement : input);
                      request.addProperty(__info);
                      __info = new PropertyInfo();
                      __info.namespace = "";
                      __info.name = "key";
                       __info.type = PropertyInfo.STRING_CLASS;
                      __info.setValue((key==null)? SoapPrimitive.NullNilElement : key);
                      request.addProperty(__info);
                          return __envelope;
                  }

                  @Override
                  public   Object ProcessResult(TMPExtendedSoapSerializationEnvelope __envelope, Object _object) {
                          return getResult(TMPresult_pegawai_data.class, _object, "return", __envelope);
                  }
              }, "urn:server#pegawai", profile);
              return (TMPresult_pegawai_data )response;
    }

    /*
    PEGAWAI
    */
    public void pegawai_dataAsync(final String jenisinput, final String input, final String key)
    {
          // The label "pegawai_data" is reported back as MethodName in the callback result.
          executeAsync(new TMPFunctions.IFunc<TMPresult_pegawai_data>() {
              @Override
              public TMPresult_pegawai_data Func() throws Exception {
                  return pegawai_data( jenisinput, input, key);
              }
          },"pegawai_data");

    }






    /*
    Helpers
    */

    private Object execute(TMPIWcfMethod method,String action, WS_Profile ws_profile) throws Exception {

        // Steps run in a fixed order: create the transport, copy the logging flag to it, build the
        // envelope, send, and then inspect bodyIn. ProcessResult must run only after sendRequest
        // has filled the envelope.
        Transport __httpTransport = createTransport();
         if(__httpTransport!=null)
             __httpTransport.debug = enableLogging;
        TMPExtendedSoapSerializationEnvelope __envelope = method.CreateSoapEnvelope();
        try {
            sendRequest(action, __envelope, __httpTransport, ws_profile);
        } finally {
            
            // Runs in finally, so the request and response dumps are logged even when sending
            // throws, which keeps failed exchanges visible.
            if(__httpTransport!=null&&__httpTransport.debug)
            {
                if (__httpTransport.requestDump != null)
                    Log.i("requestDump", __httpTransport.requestDump);
                if(__httpTransport.responseDump!=null)
                    Log.i("responseDump", __httpTransport.responseDump);
            }
                
        }
        // After the call, bodyIn holds the parsed body. A SoapFault is thrown through
        // convertToException; anything else goes to the operation's ProcessResult.
        Object __retObj = __envelope.bodyIn;
        if (__retObj instanceof SoapFault) {
            throw convertToException(((SoapFault)__retObj), __envelope);
        } else {
             return method.ProcessResult(__envelope, __retObj);
        }
    }

    /**
     * Runs func off the UI thread and reports through the callback. A new task is created on every
     * call because an AsyncTask instance can execute only once.
     */
    private <T > void executeAsync(final TMPFunctions.IFunc<T> func, final String methodName)
    {
          
        class MyTask extends AsyncTask<Void, Void, TMPOperationResult<T>> {

            @Override
            protected void onPreExecute() {
                // Runs on the UI thread before the background work starts.
                callback.Starting();
            }
            @Override
            protected TMPOperationResult<T> doInBackground(Void... params) {

                TMPOperationResult<T> result = new TMPOperationResult<T>();

                try {
                    // MethodName is set before Func runs, so a failed result still carries its
                    // label.
                    result.MethodName = methodName;
                    result.Result = func.Func();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // On failure, Result stays null and Exception holds the error, which Completed
                    // receives instead of a throw.
                    result.Exception = e;
                }

                return result;
            }

            @Override
            protected void onPostExecute(TMPOperationResult<T> result) {
                // Runs on the UI thread with the finished result, whether it succeeded or failed.
                callback.Completed(result);

            }

        }
        new MyTask().execute();
    }

    /**
     * The fault itself becomes the exception that execute throws. SoapFault is an IOException in
     * ksoap2, so it ends up in TMPOperationResult.Exception.
     */
    private Exception convertToException(SoapFault fault, TMPExtendedSoapSerializationEnvelope envelope)
    {
        return fault;
    }
}
