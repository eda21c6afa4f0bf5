package app.data.dao;

import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.db.AppDatabase;

public final class ConfigUpdateAdapter extends w3.d_2 {
    public ConfigUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE OR REPLACE `Config` SET `id` = ?,`type` = ?,`time` = ?,`url` = ?,`name` = ?,`json` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(a4.g_2 statement, Object o) {
        Config entity = (Config) o;
        statement.f(1, entity.getId());
        bind(statement, entity);
        statement.f(7, entity.getId());
    }

    static void bind(a4.g_2 statement, Config entity) {
        statement.f(2, entity.getType());
        statement.f(3, entity.getTime());
        String[] texts = {entity.getUrl(), entity.getName(), entity.getJson()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) statement.s(4 + i);
            else statement.a(4 + i, texts[i]);
        }
    }
}
