/*
 * Puts R.string.dua_arabic into DuaActivity, which shows it on creation.
 */
package world.newapp.duaequnoot;

public class ActivityArabic extends DuaActivity {
    public ActivityArabic() {
        super(R.string.dua_arabic);
    }
}
