/*
 * Pairs a long, lakeland, with a warns instance, portuguese.
 */
package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

public class domains {
    public long lakeland;
    public warns portuguese;

}
