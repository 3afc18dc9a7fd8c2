/*
 * Response holder made of a Code string and a Data payload, whose inner non-static UserPro class
 * carries content and category fields.
 */
package com.zalrilia.android.trunk.data;

public class UserProtocol {

    public String Code;
    public UserPro Data;

    public class UserPro{
         public String content;
         public int categoryId;
         public String city;
         public String categoryName;

    }
}
