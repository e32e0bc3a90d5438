/*
 * Enum of three item-click actions; their ordinals run from 0 to 2 in the order shown.
 */
package com.mivorio.dev4176.app207732;

enum ClickActionFour {
  SHOW_RSS_CONTENT, 
  OPEN_LINK_IN_APP, 
  OPEN_LINK_IN_BROWSER;
}
