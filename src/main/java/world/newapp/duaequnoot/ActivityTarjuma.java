/*
 * Puts R.string.dua_tarjuma into DuaActivity, which shows it on creation.
 */
package world.newapp.duaequnoot;

public class ActivityTarjuma extends DuaActivity {
    public ActivityTarjuma() {
        super(R.string.dua_tarjuma);
    }
}
