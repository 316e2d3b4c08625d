/*
 * Declares a no-argument function that may throw, used for background work.
 */
package id.go.pritedex.webdash.wsdl;

class TMPFunctions {
    public interface IFunc<Res> {

        Res Func()  throws Exception;
    }
}
