// Stand-in for the MSA device-id (OAID) SDK's result listener.
package com.bun.supplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
