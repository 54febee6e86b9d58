package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

/**
 * Settings parsed from at least eight comma-separated fields: a daily view limit, the countdown
 * length in ms, a daily click limit, then start, interval and end for genetics.isDue, a provider
 * name and an ad unit id. Every space is stripped from each field. Example: "3, 2, 5, 0, 1, 10,
 * Main, x" gives viewLimit 3, redirectDuration 2, clickLimit 5, intentEnd 10 and providerName
 * "main".
 */
public class calls {
    long viewLimit;
    long clickLimit;
    long redirectDuration;
    String adUnitId;
    String providerName;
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
                viewLimit = Long.parseLong(temp[0].replace(" ", ""));
                redirectDuration = Long.parseLong(temp[1].replace(" ", ""));
                clickLimit =Long.parseLong(temp[2].replace(" ", ""));
                intentStart = Long.parseLong(temp[3].replace(" ", ""));

                intentInterval = Long.parseLong(temp[4].replace(" ", ""));
                // The interval is raised to at least 1 only on the parsed path. The zeroed paths
                // leave it at 0.
                if(intentInterval<1){
                    intentInterval = 1;
                }
                intentEnd = Long.parseLong(temp[5].replace(" ", ""));

                providerName = temp[6].replace(" ", "").toLowerCase();
                adUnitId = temp[7].replace(" ", "");

            }
            else{
                viewLimit = 0;
                redirectDuration = 0;
                clickLimit = 0;
                intentStart = 0;
                intentInterval = 0;
                intentEnd = 0;
                providerName = "";
                adUnitId = "";
            }
        }
        else{
            viewLimit = 0;
            redirectDuration = 0;
            clickLimit = 0;
            intentStart = 0;
            intentInterval = 0;
            intentEnd = 0;
            providerName = "";
            adUnitId = "";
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
