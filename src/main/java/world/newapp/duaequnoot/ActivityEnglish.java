/*
 * Puts R.string.dua_english into DuaActivity, which shows it on creation.
 */
package world.newapp.duaequnoot;

public class ActivityEnglish extends DuaActivity {
    public ActivityEnglish() {
        super(R.string.dua_english);
    }
}
