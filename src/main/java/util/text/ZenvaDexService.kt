package util.text

/** The kind that a hidden achievement's status carries (uiInfra's HiddenAchievementStatus). */
class ZenvaDexService
