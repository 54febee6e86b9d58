/*
 * Plain mutable holder of public String and long fields with no methods; callers read and assign
 * each field directly.
 */
package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

public class warns {

  public String adaptive;

  public String decisive;

  /**
   * With no constructor or initializers, long fields start at 0 and String fields at null until
   * set.
   */
  public long atlantic;
  public long approved;
  public long masses;
  public long maximal;
  public long serving;
  public String haresh;

  public String nights11;
    public String nights21;
    public String nights12;
    public String nights31;
    public String nights22;
    public String nights41;
    public String nights32;
    public String nights42;
    public String karunamay;
}
