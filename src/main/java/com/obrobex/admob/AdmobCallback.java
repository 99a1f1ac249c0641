/*
 * Single-method interface that reports one boolean outcome to its implementer.
 */
package com.obrobex.admob;

public interface AdmobCallback
{
    void onResult(final boolean result);
}
