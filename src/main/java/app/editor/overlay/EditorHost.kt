package app.editor.overlay

/** The screen that hosts the photo editor's views. */
interface EditorHost
