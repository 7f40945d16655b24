package world.newapp.duaequnoot;

public class Constant {
    // The Unity Ads game id of this app, from the Unity dashboard.
    public static final String GameID = "1234567";

    // market: links open the store app; the https links are the same pages for a browser.
    public static final String APP_RATE = "market://details?id=world.newapp.duaequnoot";
    public static final String APP_MORE = "market://search?q=pub:NewApp%20World";
    public static final String APP_SHARE = "https://play.google.com/store/apps/details?id=world.newapp.duaequnoot";
    public static final String APP_MORE_SINGLE = "https://play.google.com/store/search?q=pub:NewApp%20World";
}
