package app.alrenex

/** The slot table's DAO; ZenvaDexRepository runs its queries through ZenvaDexDaoImpl. */
interface ZenvaDexDao
