/*
 * Tree visitor that collects, depth first, the pending callbacks stored at a node and all its
 * descendants into one shared results list.
 */
package com.firebase.client.core;

import com.firebase.client.core.utilities.Tree;

import java.util.ArrayList;
import java.util.List;

class ListCollector implements Tree.TreeVisitor<List<Repo.PendingCallback>> {

	public final ArrayList<Repo.PendingCallback> results;
	public final Repo repo;

	public ListCollector(Repo repo, ArrayList<Repo.PendingCallback> results) {
		this.repo = repo;
		this.results = results;
	}

	public void visitTree(Tree<List<Repo.PendingCallback>> tree) {
		List<Repo.PendingCallback> callbacks = tree.getValue();
		if(callbacks != null) {
			this.results.addAll(callbacks);
		}

		// Every child visitor adds to the same results list, so the collection builds up across
		// the whole subtree.
		tree.forEachChild(new ListCollector(this.repo, this.results));
	}
}
