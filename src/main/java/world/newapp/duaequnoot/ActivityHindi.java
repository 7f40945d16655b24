/*
 * Puts R.string.dua_hindi into DuaActivity, which shows it on creation.
 */
package world.newapp.duaequnoot;

public class ActivityHindi extends DuaActivity {
    public ActivityHindi() {
        super(R.string.dua_hindi);
    }
}
