// Stand-in for the Permutive SDK (not served by any registry here): an audience client that knows no cohorts, so it adds none to ad targeting.
package com.permutive.android;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Permutive {
    private final List<String> currentCohorts = new ArrayList<>();

    public Permutive(Context context, UUID workspaceId, UUID apiKey) {}

    public List<String> getCurrentCohorts() { return new ArrayList<>(currentCohorts); }
}
