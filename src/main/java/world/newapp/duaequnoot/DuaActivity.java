package world.newapp.duaequnoot;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that shows the dua in one language: the string is given by each subclass.
 */
public abstract class DuaActivity extends AppCompatActivity {
    private final int dua;

    DuaActivity(int dua) {
        this.dua = dua;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dua);
        ((TextView) findViewById(R.id.dua)).setText(dua);
    }
}
