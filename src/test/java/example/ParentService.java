/*
 * Parent service whose saving, listing, paging and cascade methods are all inherited.
 */
package example;

import mysql.enclosure.AbstractIDataService;

import org.springframework.stereotype.Service;

@Service
public class ParentService extends AbstractIDataService<Parent> {
}
