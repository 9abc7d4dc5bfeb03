/*
 * Example: QL_810W matches a printer that reports "QL-810W".
 */
package com.obvovan.sdk.lmprinter;

/**
 * The printer models the SDK knows. A network search accepts a printer whose reported model text
 * holds one of these names, with its hyphens written as underscores.
 */
public enum PrinterModel {
    QL_810W,
    PT_P900W,
    PT_P950NW,
    MW_140BT,
    MW_145BT,
    MW_145MFi,
    MW_170,
}
