/*
 * Room DAO interface that declares no methods, so it offers no queries.
 */
package com.garreno.wb.mcts.data.ui.db.dao;

import androidx.room.Dao;

@Dao
public interface ANMDetailsDao {
}
