package app.imageloader

/** What ImageRepositoryFactory hands out: the holder of what an image repository loads with. */
interface ImageRepositoryHolder
