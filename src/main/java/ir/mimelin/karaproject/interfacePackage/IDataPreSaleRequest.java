/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IDataPreSaleRequest {
}
