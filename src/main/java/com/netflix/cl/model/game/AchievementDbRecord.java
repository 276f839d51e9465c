package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;

/**
 * A row of the local achievements database, as SummarizeAchievementDB reports it.
 */
public class AchievementDbRecord extends Data {
}
