package views

/** One helper under two names. */
typealias ViewHelper = view.ViewHelper
