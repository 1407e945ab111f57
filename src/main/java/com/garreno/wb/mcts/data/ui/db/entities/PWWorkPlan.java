/*
 * Room table with a single auto-incremented integer primary key.
 */
package com.garreno.wb.mcts.data.ui.db.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PWWorkPlan {

    @PrimaryKey(autoGenerate = true)
    public int id;
}
