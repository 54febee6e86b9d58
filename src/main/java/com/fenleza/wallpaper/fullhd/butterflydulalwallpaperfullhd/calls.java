package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

/**
 * Settings parsed from at least eight comma-separated fields: three counts, then start, interval,
 * end, a name and a URL. Every space is stripped from each field. Example: "3, 2, 5, 0, 1, 10,
 * Main, x" gives commitLimit 3, cigarCount 2, aalapLimit 5, intentEnd 10 and galleryName "main".
 */
public class calls {
    long commitLimit;
    long aalapLimit;
    long cigarCount;
    String excursionsUrl;
    String galleryName;
    long intentStart;
    long intentInterval;
    long intentEnd;

    public calls(String lan){

        String[] temp = lan.split(",");

        // If there are fewer than eight fields, or any of the first six is not a number, every
        // value is zeroed.
        if(temp.length>7) {
            if (isNumeric(temp[0].replace(" ", "")) && isNumeric(temp[1].replace(" ", "")) && isNumeric(temp[2].replace(" ", ""))
                    && isNumeric(temp[3].replace(" ", "")) && isNumeric(temp[4].replace(" ", "")) && isNumeric(temp[5].replace(" ", ""))) {
                commitLimit = Long.parseLong(temp[0].replace(" ", ""));
                cigarCount = Long.parseLong(temp[1].replace(" ", ""));
                aalapLimit =Long.parseLong(temp[2].replace(" ", ""));
                intentStart = Long.parseLong(temp[3].replace(" ", ""));

                intentInterval = Long.parseLong(temp[4].replace(" ", ""));
                // The interval is raised to at least 1 only on the parsed path. The zeroed paths
                // leave it at 0.
                if(intentInterval<1){
                    intentInterval = 1;
                }
                intentEnd = Long.parseLong(temp[5].replace(" ", ""));

                galleryName = temp[6].replace(" ", "").toLowerCase();
                excursionsUrl = temp[7].replace(" ", "");

            }
            else{
                commitLimit = 0;
                cigarCount = 0;
                aalapLimit = 0;
                intentStart = 0;
                intentInterval = 0;
                intentEnd = 0;
                galleryName = "";
                excursionsUrl = "";
            }
        }
        else{
            commitLimit = 0;
            cigarCount = 0;
            aalapLimit = 0;
            intentStart = 0;
            intentInterval = 0;
            intentEnd = 0;
            galleryName = "";
            excursionsUrl = "";
        }
    }
    /**
     * Accepts exactly what Long.parseLong accepts: an optional sign and digits within long range.
     * "" and overflowing input return false.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
}
