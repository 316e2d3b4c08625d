/*
 * Callback pair notified before and after each async service operation.
 */
package id.go.pritedex.webdash.wsdl;

public interface TMPIServiceEvents {
    void Starting();
    void Completed(TMPOperationResult res);
}
