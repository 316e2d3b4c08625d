/*
 * Result of one async operation, carrying its label and either a value or an error.
 */
package id.go.pritedex.webdash.wsdl;

public class TMPOperationResult<T> {

    public Object Tag;
    public T Result;
    public String MethodName;
    public Exception Exception;

}
