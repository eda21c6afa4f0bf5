package com.github.ralmelia.utils;

import com.github.ralmelia.Init;

import java.io.IOException;
import java.io.InputStream;

public class Asset {

    public static InputStream open(String name) throws IOException {
        return Init.context().getAssets().open(name.replace("assets://", ""));
    }
}
