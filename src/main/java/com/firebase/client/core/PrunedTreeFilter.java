/*
 * Tree filter that prunes callbacks for the given write id from each node it is asked about. It
 * always returns false, so the filter never matches a node.
 */
package com.firebase.client.core;

import com.firebase.client.core.utilities.Tree;

import java.util.List;

class PrunedTreeFilter implements Tree.TreeFilter<List<Repo.PendingCallback>> {

	public final int writeId;
	public final Repo repo;

	public PrunedTreeFilter(Repo repo, int writeId) {
		this.repo = repo;
		this.writeId = writeId;
	}

	public boolean filterTreeNode(Tree<List<Repo.PendingCallback>> tree) {
		this.repo.pruneTreeForWrite(tree, this.writeId);
		return false;
	}
}
