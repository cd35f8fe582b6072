package com.belralin.photocolloage.templates

/** Skeleton of part 12's template entry, so that ItemClickHandler compiles. */
class TemplateItem
