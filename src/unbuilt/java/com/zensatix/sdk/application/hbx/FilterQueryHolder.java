/*
 * Holds filter selections as arrays, each starting empty rather than null.
 */
package com.zensatix.sdk.application.hbx;

public class FilterQueryHolder{
    public String[]brand={};
    public String[]category={};
    public String[]size={};
    public String[]color={};
    public PricePointRangeHolder[]price={};
}
