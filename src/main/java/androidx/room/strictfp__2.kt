package androidx.room

/** Carries nothing: continue__2, finally__2 and private__2 only cast their argument to it in mode 0. */
class strictfp__2
