/*
 * Joins both scroll interfaces, so both axes report true by default.
 */
package com.taltato.cardwidget

interface IScrollableView : IHorizontalScrollableView, IVerticalScrollableView
