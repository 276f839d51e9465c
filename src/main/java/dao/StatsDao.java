package dao;

import com.netflix.games.progression.stats.db.Stat;

import java.util.List;

/** The Room DAO of the queued stat records; StatsDaoImpl is its generated side. */
public interface StatsDao {
    void insert(Stat stat);

    List<Stat> getAll();

    void delete(List<Stat> stats);
}
